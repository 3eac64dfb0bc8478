/*
 * Each emitted count raises the loading dialog's bar by that amount, so three emissions of 1 add
 * 3. With no screen or no dialog, the value is dropped.
 */
package observers

import io.reactivex.functions.Consumer
import presenter.SharePresenter

/** Kind 16: one more selected file copied; moves the Selected screen's progress bar. */
class ScanNextConsumer(private val presenter: SharePresenter, private val kind: Int) : Consumer<Int> {
    override fun accept(count: Int) {
        val activity = presenter.host ?: return
        val dialog = activity.loadingDialog ?: return
        dialog.incrementProgressBy(count)
    }
}
