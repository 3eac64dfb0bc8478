/*
 * Prints the error's stack trace and returns Unit in its place.
 */
package functions

/** Error sink of a background step: logs the error ([kind] names the caller). */
class ErrorMapper(private val kind: Int) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        error.printStackTrace()
        return Unit
    }
}
