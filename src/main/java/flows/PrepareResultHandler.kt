/*
 * Advances the activity's loading dialog once for each emitted value.
 */
package flows

import io.reactivex.functions.Consumer
import state.AppSearchState

/** One more selected item was copied for the system share: the progress dialog moves on. */
class PrepareResultHandler(@JvmField val state: AppSearchState, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val dialog = state.activity?.loadingDialog ?: return
        // An Int value moves the bar by that amount, and any other value by 1. With no activity or
        // no dialog, the value is dropped.
        dialog.incrementProgressBy((value as? Int) ?: 1)
    }
}
