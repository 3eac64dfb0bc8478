/*
 * Callback that receives the integer position of a selected item.
 */
package app.base

interface SelectionListener {
    fun onItemSelected(position: Int)
}
