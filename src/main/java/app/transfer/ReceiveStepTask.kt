/*
 * One click listener serves two buttons, chosen by kind, and casts target without a check. Kind 0
 * therefore needs an Activity and kind 1 an ActionDialog, or the cast throws. Any other kind does
 * nothing.
 */
package app.transfer

import android.app.Activity
import android.content.Intent
import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import dialogs.ActionDialog
import strings.StringDecoder

/**
 * Click steps: kind 0 = "send more" on the receive screen (back to the home screen to pick files,
 * the session stays open, as on the send screen); kind 1 = ActionDialog's second share method
 * (report it, close the dialog).
 */
class ReceiveStepTask(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A tap that arrives after the screen has started closing launches nothing from
                // the dying activity.
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            1 -> {
                val dialog = target as ActionDialog
                // The result listener is optional, and the dialog is dismissed whether or not one
                // is set.
                dialog.resultListener?.onResult(StringDecoder.decode("", ""))
                dialog.dismiss()
            }
        }
    }
}
