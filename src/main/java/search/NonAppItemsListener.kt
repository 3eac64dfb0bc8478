/*
 * Whichever button is pressed, otherItems is emptied before the dialog closes. The button index is
 * ignored, and a null dialog is tolerated.
 */
package search

import android.content.DialogInterface
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** The dialog about the selected items that are no apps (they can't be uninstalled) was closed: nothing is left to uninstall. */
class NonAppItemsListener(@JvmField val activity: SearchActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.otherItems.clear()
        dialog?.dismiss()
    }
}
