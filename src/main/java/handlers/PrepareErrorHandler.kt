/*
 * On failure, prints the error, clears state.prepareObserver and closes the loading dialog. This
 * is the same cleanup PrepareCompleteAction does on success.
 */
package handlers

import io.reactivex.functions.Consumer
import state.AppSearchState

/** Copying the selection for the system share failed: the error is printed and the progress dialog closes. */
class PrepareErrorHandler(@JvmField val state: AppSearchState, @JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        state.prepareObserver = null
        state.activity?.dismissLoadingDialog()
    }
}
