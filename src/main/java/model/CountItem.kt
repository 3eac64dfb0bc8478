/*
 * Holds a pair of item counts, the current count and the total, and compares and hashes items by
 * both values.
 */
package model

data class CountItem (
    val item_count : Int,
    val item_total_count : Int
) {
    /** The count under the name the progress handlers read. */
    val itemCount: Int get() = item_count

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountItem) return false
        return item_count == other.item_count && item_total_count == other.item_total_count
    }

    /**
     * Uses the same formula as the generated data class hash: CountItem(2, 5) gives 31 * 2 + 5 =
     * 67.
     */
    override fun hashCode(): Int {
        var result = item_count
        result = 31 * result + item_total_count
        return result
    }
}
