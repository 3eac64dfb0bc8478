/*
 * Pushes the same value count times and then completes. A count of zero or less emits nothing but
 * still completes.
 */
package tasks

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Background step of a dialog (ReasonDialog): emits its [step] once [count] times and completes;
 * the dialog's handlers then wire the views that belong to that step.
 */
class DialogTask(val dialog: Any, val step: Int, val count: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        for (i in 0 until count) {
            emitter.onNext(step)
        }
        emitter.onComplete()
    }
}
