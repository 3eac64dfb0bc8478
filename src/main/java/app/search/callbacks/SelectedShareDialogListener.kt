/*
 * Dialog listener that calls checkInstallAndShow on the positive button.
 */
package app.search.callbacks

import android.content.DialogInterface
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

/**
 * ReasonDialog of the Selected screen (items that are no apps and so cannot be uninstalled):
 * submit shares them instead.
 */
class SelectedShareDialogListener(private val activity: SelectedActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other button, or an activity that is destroyed or finishing, does nothing, so the
        // call is never made on a screen that is closing.
        if (which == DialogInterface.BUTTON_POSITIVE && !activity.isDestroyed && !activity.isFinishing) {
            activity.checkInstallAndShow()
        }
    }
}
