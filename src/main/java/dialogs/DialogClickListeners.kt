/*
 * Click listeners and a mapper for ActionDialog, ProgressDialog2 and ReasonDialog. Each reporting
 * listener first calls the dialog's optional listener and then dismisses the dialog, so the report
 * arrives while the dialog is still showing.
 */
package dialogs

import android.content.DialogInterface
import android.view.View
import strings.StringDecoder

/** ActionDialog: first share method chosen; reports it and closes the dialog. */
class FirstViewClickListener(private val dialog: ActionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The reported value comes from StringDecoder. A null resultListener skips the report, but
        // the dialog still closes.
        dialog.resultListener?.onResult(StringDecoder.decode("", ""))
        dialog.dismiss()
    }
}

/** ActionDialog: third share method chosen; reports it and closes the dialog. */
class ThirdViewClickListener(private val dialog: ActionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.resultListener?.onResult(StringDecoder.decode("", ""))
        dialog.dismiss()
    }
}

/** ProgressDialog2: the cancel button closes the dialog. */
class CancelClickListener(private val dialog: ProgressDialog2) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** ReasonDialog: a tap on the empty area closes the dialog (negative answer). */
class EmptyViewClickListener(private val dialog: ReasonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The ReasonDialog itself is passed as the DialogInterface with the standard negative id,
        // so the listener can treat the empty area like a cancel button.
        dialog.clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        dialog.dismiss()
    }
}

/** ReasonDialog: submit; the listener gets the positive answer, then the dialog closes. */
class SubmitClickListener(private val dialog: ReasonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Same path as the empty area, but with the positive id. DialogConsumer kind 11 attaches
        // this listener to the submit view.
        dialog.clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dialog.dismiss()
    }
}

/** ReasonDialog: passes the value of a DialogTask through unchanged. */
class ResultMapper : io.reactivex.functions.Function<Any, Any> {
    /**
     * Identity function: the same object reference passes downstream.
     */
    override fun apply(value: Any): Any = value
}
