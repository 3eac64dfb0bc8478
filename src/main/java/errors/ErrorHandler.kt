/*
 * Prints the stack trace. Used as an onError callback, it keeps the error from counting as
 * unhandled.
 */
package errors

import io.reactivex.functions.Consumer

/** Error handler of a background step: the error is logged and dropped ([kind] names the caller). */
class ErrorHandler(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
