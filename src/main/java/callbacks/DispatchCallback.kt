/*
 * Each value, null included, goes straight to target, and whatever target returns is dropped.
 */
package callbacks

import io.reactivex.functions.Consumer

/** Rx consumer that hands each value to a one-argument function ([kind] names the caller). */
class DispatchCallback(private val target: (Any?) -> Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target.invoke(value)
    }
}
