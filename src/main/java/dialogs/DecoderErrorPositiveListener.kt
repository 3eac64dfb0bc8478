/*
 * Dialog button listener that dismisses the dialog, finishes the activity and then kills the app's
 * own process. The process ends even if other screens are open.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.os.Process

/** OK on the "cannot start" dialog: closes the screen and ends the process. */
class DecoderErrorPositiveListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
        Process.killProcess(Process.myPid())
    }
}
