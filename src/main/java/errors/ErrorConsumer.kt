/*
 * Prints the error's stack trace. As an onError callback, it keeps RxJava from treating the error
 * as unhandled.
 */
package errors

import io.reactivex.functions.Consumer

/** Error consumer of a background step: the error is logged and dropped ([kind] names the caller). */
class ErrorConsumer(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
