package app.filetransfer.util

import android.os.Handler
import android.os.Looper

class DelayedRunner(val delayMillis: Long) {
    var callback: (() -> Unit)? = null

    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    val runnable = Runnable { callback?.invoke() }

    fun schedule(action: () -> Unit) {
        handler.value.removeCallbacks(runnable)
        this.callback = action
        handler.value.postDelayed(runnable, this.delayMillis)
    }
}
