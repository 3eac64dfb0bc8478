/*
 * Consumes a result and acts by kind. Only kind 13 does anything: it wires the close and cancel
 * views of the ReasonDialog passed as target.
 */
package handlers

import android.content.DialogInterface
import android.view.View
import dialogs.ReasonDialog
import io.reactivex.functions.Consumer

/**
 * Result consumers by kind: 13 = ReasonDialog's first step (close and cancel buttons close the
 * dialog with a negative answer); other kinds take the result and do nothing with it.
 */
class ResultHandler(private val target: Any?, private val kind: Int) : Consumer<Any?> {
    constructor(kind: Int) : this(null, kind)

    override fun accept(value: Any?) {
        when (kind) {
            13 -> {
                // Kind 13 needs the two-argument constructor with a ReasonDialog as target.
                val dialog = target as ReasonDialog
                val close = View.OnClickListener {
                    // clickListener hears BUTTON_NEGATIVE before the dismiss, so both views end
                    // the dialog the same way. A view that is null is skipped.
                    dialog.clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    dialog.dismiss()
                }
                dialog.closeView?.setOnClickListener(close)
                dialog.cancelView?.setOnClickListener(close)
            }
        }
    }
}
