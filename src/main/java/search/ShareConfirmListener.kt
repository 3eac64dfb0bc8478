/*
 * Any button this listener is attached to calls proceedShare; the dialog and the button index are
 * ignored.
 */
package search

import android.content.DialogInterface
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** "Yes" of the share confirmation: the share goes on. */
class ShareConfirmListener(@JvmField val activity: SearchActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.proceedShare()
    }
}
