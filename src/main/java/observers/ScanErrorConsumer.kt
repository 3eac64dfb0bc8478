/*
 * When the copy stream fails, prints the error, clears the presenter's stored disposable, and
 * closes the loading dialog if a screen is still attached.
 */
package observers

import io.reactivex.functions.Consumer
import presenter.SharePresenter

/** Kind 8: copying the selected files failed; the progress dialog closes. */
class ScanErrorConsumer(private val presenter: SharePresenter, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        presenter.observer = null
        presenter.host?.dismissLoading()
    }
}
