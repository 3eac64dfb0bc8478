/*
 * Forwards each Rx value, null included, to target and discards target's return value.
 */
package callbacks

import io.reactivex.functions.Consumer

/** An Rx [Consumer] (result or error) that hands each value to a function of the screen; [kind] only tells the call sites apart. */
class ConsumerBridge(@JvmField val target: (Any?) -> Any?, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
