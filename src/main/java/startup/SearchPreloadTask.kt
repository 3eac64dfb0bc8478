/*
 * Runs off the UI thread. It copies the scanned list, keeps only AppItemBean entries with their
 * marks cleared, and ticks those whose apkName matches a selected item. Only then does it swap the
 * result into the screen's list on the UI thread.
 */
package startup

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/**
 * Fills the search screen's app list from the scanned apps ([App.pendingList]), ticks those that are in
 * the selection ([App.appItems]) and redraws the app list on the UI thread (kind 14 of ShareJob).
 */
class SearchPreloadTask(@JvmField val activity: SearchActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val loaded = ArrayList<AppItemBean>()
        // The loop walks a snapshot copy, not the shared list itself. Entries that are not
        // AppItemBean are skipped.
        for (item in ArrayList(App.pendingList)) {
            val bean = item as? AppItemBean ?: continue
            // Marks are reset first, so a bean ticked by an earlier selection does not stay
            // ticked.
            bean.isSelected = false
            loaded.add(bean)
        }
        for (selected in ArrayList(App.appItems)) {
            for (bean in loaded) {
                // Matching is by apkName only, comparing every selected item against every loaded
                // bean.
                if (selected.apkName == bean.apkName) {
                    bean.isSelected = true
                }
            }
        }
        // The adapter's list is only changed on the UI thread. It is cleared and refilled before
        // notify, so the adapter never sees a half-built list.
        activity.runOnUiThread {
            activity.appList.clear()
            activity.appList.addAll(loaded)
            activity.appAdapter.notifyDataSetChanged()
        }
    }
}
