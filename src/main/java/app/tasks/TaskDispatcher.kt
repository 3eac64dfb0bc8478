/*
 * ObservableOnSubscribe that toggles one result group's expanded flag and updates its header's
 * flags. It then rebuilds the list, scrolls to the group's first row, and completes without
 * emitting anything.
 */
package app.tasks

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The search results' group job (kind 2): opens or closes the group shown at [position] (its header
 * or one of its rows) and brings its header into view. Run where it is subscribed (the main thread).
 */
class TaskDispatcher(val kind: Int, val position: Int?, val activity: SearchActivity) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val adapter = activity.resultAdapter
        val pos = position
        // A null adapter, a null position, or a position outside adapter.positions leaves
        // everything unchanged and only completes.
        if (adapter != null && pos != null && pos >= 0 && pos < adapter.positions.size) {
            // positions maps each shown row to its group, so a tap on the header or on any row of
            // the group toggles the same group.
            val groupIndex = adapter.positions[pos].groupIndex
            val group = adapter.groups[groupIndex]
            if (group != null) {
                val expanded = !group.expanded
                group.expanded = expanded
                val header = group.header
                if (header != null) {
                    // isExpandMore follows the new state and showHeaderCover is its inverse; for
                    // example, collapsing sets expanded and isExpandMore to false and
                    // showHeaderCover to true.
                    header.isExpandMore = expanded
                    header.showHeaderCover = !expanded
                }
                adapter.notifyDataSetChanged()
                // After the rebuild the header's row is the first cell of its group.
                val headerRow = adapter.positions.indexOfFirst { it.groupIndex == groupIndex }
                // indexOfFirst gives -1 when no row belongs to the group, and then there is no
                // scroll.
                if (headerRow >= 0) {
                    activity.resultRecyclerView.scrollToPosition(headerRow)
                }
            }
        }
        // Completion is signalled on every path, so subscribers always finish.
        emitter.onComplete()
    }
}
