/*
 * Rx consumer that ignores the emitted value. For kind 11 only, it casts its target to
 * ReasonDialog and gives that dialog's submit view a SubmitClickListener.
 */
package consumers

import dialogs.ReasonDialog
import dialogs.SubmitClickListener
import io.reactivex.functions.Consumer

/** Kind 11: ReasonDialog's second step, the submit button gives the positive answer. */
class DialogConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            11 -> {
                val dialog = target as ReasonDialog
                dialog.submitView?.setOnClickListener(SubmitClickListener(dialog))
            }
        }
    }
}
