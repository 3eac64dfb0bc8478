/*
 * Span lookup for the search result grid, reading view types from the activity's result adapter.
 */
package app.search.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** Photo cells (view type 1002) take one of the four columns of the result grid; headers and rows take the whole width. */
class SearchSpanSizeLookup(@JvmField val activity: SearchActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A missing adapter, or a position out of range, spans all four columns, so the layout
        // never asks the adapter about an item that does not exist.
        val adapter = activity.resultAdapter ?: return 4
        if (position < 0 || position >= adapter.itemCount) return 4
        return if (adapter.getItemViewType(position) == 1002) 1 else 4
    }
}
