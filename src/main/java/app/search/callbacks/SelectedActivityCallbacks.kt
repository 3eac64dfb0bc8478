/*
 * Dialog listener that calls ensureItemsAndPrompt only for the positive button; negative, neutral
 * and list clicks do nothing.
 */
package app.search.callbacks

import android.content.DialogInterface
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

/** "Other version installed" confirm of the Selected screen: OK goes on with the send. */
class SelectedActivityCallbacks(private val activity: SelectedActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.ensureItemsAndPrompt()
        }
    }
}
