/*
 * Forwards each Rx error to target unchanged and drops whatever target returns.
 */
package callbacks

import io.reactivex.functions.Consumer

/** Rx error consumer that hands the error to a one-argument function ([kind] names the caller). */
class StoragePermissions(private val target: (Throwable) -> Any?, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        target.invoke(error)
    }
}
