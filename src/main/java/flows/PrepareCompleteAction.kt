/*
 * On completion, clears state.prepareObserver and closes the loading dialog when an activity is
 * set.
 */
package flows

import io.reactivex.functions.Action
import state.AppSearchState

/** All selected items were copied to the share folder: the progress dialog closes (as ScanCompleteAction on the selected screen). */
class PrepareCompleteAction(@JvmField val state: AppSearchState) : Action {
    override fun run() {
        state.prepareObserver = null
        state.activity?.dismissLoadingDialog()
    }
}
