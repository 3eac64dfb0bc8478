/*
 * On completion, clears the presenter's observer and hides its host's loading indicator when a
 * host is set.
 */
package handlers

import io.reactivex.functions.Action
import presenter.SharePresenter

/** Kind 15: all selected files were copied; the progress dialog closes. */
class ScanCompleteAction(private val presenter: SharePresenter, private val kind: Int) : Action {
    override fun run() {
        presenter.observer = null
        presenter.host?.dismissLoading()
    }
}
