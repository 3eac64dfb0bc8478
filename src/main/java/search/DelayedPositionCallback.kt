/*
 * Ignores the value it is given and only scrolls the result list.
 */
package search

import androidx.recyclerview.widget.GridLayoutManager
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** After the short delay of [SearchActivity.runDelayed]: scrolls the result list so that [position] (a group header) is at the top. */
class DelayedPositionCallback(@JvmField val activity: SearchActivity, @JvmField val position: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val manager = activity.resultRecyclerView.layoutManager
        // A GridLayoutManager can pin the position to the top edge with offset 0; any other
        // manager only scrolls until the item is visible.
        if (manager is GridLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            activity.resultRecyclerView.scrollToPosition(position)
        }
    }
}
