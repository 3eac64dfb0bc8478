/*
 * Callback for a row click that tells checkbox clicks apart from clicks elsewhere.
 */
package app.callbacks

/** Row click of the Apps list: the row's item, its position, and whether it came from the row's checkbox. */
interface ItemSelectCallback {
    fun <T> invoke(data: T, position: Int, isCheckBox: Boolean)
}
