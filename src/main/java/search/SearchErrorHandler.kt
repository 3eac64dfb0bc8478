/*
 * Resets the search screen to an empty, idle state whatever failed; a value that is not a
 * Throwable is accepted but not printed.
 */
package search

import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/**
 * The search failed (also when nothing matched: the one-group mapper gives no list then): the error is
 * printed, no results are shown, and the refresh spinner and loading view stop.
 */
class SearchErrorHandler(@JvmField val activity: SearchActivity, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        (error as? Throwable)?.printStackTrace()
        val adapter = activity.resultAdapter
        if (adapter != null) {
            // A fresh empty list replaces the old results rather than clearing them in place; with
            // no adapter, this step is skipped.
            adapter.setItems(ArrayList())
            adapter.notifyDataSetChanged()
        }
        activity.refreshLayout().isRefreshing = false
        activity.loadingView.visibility = View.GONE
    }
}
