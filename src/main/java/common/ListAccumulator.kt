/*
 * Collect callback: a collection value is flattened into result, any other non-null value is added
 * as one element, and null is skipped.
 */
package common

import io.reactivex.functions.BiConsumer

/** Collects the lists emitted by several sources into one list. */
class ListAccumulator(@JvmField val kind: Int) : BiConsumer<MutableList<Any?>, Any?> {
    override fun accept(result: MutableList<Any?>, value: Any?) {
        if (value is Collection<*>) {
            result.addAll(value)
        } else if (value != null) {
            result.add(value)
        }
    }
}
