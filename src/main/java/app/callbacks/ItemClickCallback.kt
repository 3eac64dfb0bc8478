/*
 * Callback for a long-pressed row, carrying its item of any type and its position.
 */
package app.callbacks

/** Long click of a row of the Apps list: the row's item and its position. */
interface ItemClickCallback {
    fun <T> invoke(data: T, position: Int)
}
