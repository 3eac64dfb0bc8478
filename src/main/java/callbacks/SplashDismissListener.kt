/*
 * Ends the splash when the dialog is dismissed, skipping finish if the activity is already
 * finishing.
 */
package callbacks

import android.content.DialogInterface
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity

/** The low-storage dialog was dismissed: the splash ends. */
class SplashDismissListener(private val activity: SplashActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!activity.isFinishing) activity.finish()
    }
}
