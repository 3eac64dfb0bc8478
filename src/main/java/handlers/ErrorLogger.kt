/*
 * Prints the stack trace when the value is a Throwable. Any other value, null included, is
 * ignored.
 */
package handlers

/** Error callback of a background step of the search screen: the error is printed and dropped ([kind] names the caller). */
class ErrorLogger(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        (error as? Throwable)?.printStackTrace()
    }
}
