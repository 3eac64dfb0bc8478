/*
 * Callback for a row checkbox change, with the type of the checked value left generic.
 */
package app.callbacks

/** Checkbox of a row of the Apps list: its position, its new checked state and the row's item. */
interface ItemCheckCallback {
    fun <A> invoke(position: Int, isChecked: A, data: Any?)
}
