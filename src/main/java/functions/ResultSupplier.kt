/*
 * Emits the presenter's showDialogOnResume flag once and completes. The flag is reset before the
 * emit, so only the first subscription after it was set sees true.
 */
package functions

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import presenter.SharePresenter

/**
 * Kind 15 (Selected screen, on resume): emits whether the selection sheet is to be shown again,
 * and clears that request.
 */
class ResultSupplier(private val presenter: SharePresenter, private val kind: Int) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val show = presenter.showDialogOnResume
        presenter.showDialogOnResume = false
        emitter.onNext(show)
        emitter.onComplete()
    }
}
