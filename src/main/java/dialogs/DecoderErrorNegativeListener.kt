/*
 * Dialog button listener that dismisses the dialog it receives and does nothing when that dialog
 * is null.
 */
package dialogs

import android.content.DialogInterface

/** Cancel on the "cannot start" dialog: closes the dialog. */
class DecoderErrorNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
