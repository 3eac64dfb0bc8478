/*
 * Receives the grouped search result and gives the result adapter a copy of it, then stops the
 * refresh spinner, hides the loading view and has the activity update result visibility.
 */
package app.search.callbacks

import android.view.View
import app.base.ContentGroup
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** The search results (groups of the result list) arrived: they replace the shown results, and the spinners stop. */
class SearchActionHandler(@JvmField val activity: SearchActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val groups = (value as? List<ContentGroup<ContentBean, ContentBean>>) ?: ArrayList()
        val adapter = activity.resultAdapter
        if (adapter != null) {
            adapter.setItems(ArrayList(groups))
            adapter.notifyDataSetChanged()
        }
        // These steps run even when there is no adapter, so the spinner and loading view always
        // stop.
        activity.refreshLayout().isRefreshing = false
        activity.loadingView.visibility = View.GONE
        activity.updateResultVisibility()
    }
}
