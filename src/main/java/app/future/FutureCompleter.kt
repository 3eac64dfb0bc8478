package app.future

import Fa.K_2
import java.util.concurrent.CancellationException

/**
 * Completes the wrapped future with the outcome of [deferred].
 */
class FutureCompleter(
    @JvmField val completer: x.b_2<Any?>,
    @JvmField val deferred: K_2<*>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        val c = completer
        if (cause != null) {
            if (cause is CancellationException) {
                c.d = true
                val d = c.b
                if (d != null) {
                    if (d.b.cancel(true)) {
                        c.a = null
                        c.b = null
                        c.c = null
                    }
                }
            } else {
                c.d = true
                val d = c.b
                if (d != null) {
                    if (d.b.k(cause)) {
                        c.a = null
                        c.b = null
                        c.c = null
                    }
                }
            }
        } else {
            val completed = deferred.G()
            c.d = true
            val d = c.b
            if (d != null) {
                if (d.b.j(completed)) {
                    c.a = null
                    c.b = null
                    c.c = null
                }
            }
        }
    }
}
