/*
 * Read-only List over an enum's entries array that uses each constant's ordinal as its index, so
 * contains and indexOf take constant time. It relies on entries being in ordinal order, so that
 * entries[i].ordinal equals i.
 */
package enums

import java.io.Serializable

class EnumEntries<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumList<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // Enums are compared by identity
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        // Throws IndexOutOfBoundsException for invalid index
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Gives -1 when the ordinal is outside the array or its slot holds another constant, e.g.
        // ordinal 5 in a 3-entry array.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * With entries in ordinal order each constant appears once, so the last index equals the
     * first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
