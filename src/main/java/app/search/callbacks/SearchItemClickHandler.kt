/*
 * Long-click handler on the search screen's app list. It selects the app, records it in App as
 * both the current and the selected item, and opens an AppActionDialog set up for that one app.
 */
package app.search.callbacks

import adapter.BaseListAdapter
import app.filetransfer.util.AppUtils
import app.share.AppActionDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** Long click on an app row: the app is selected and its own action dialog (mode 101) opens for that one app. */
class SearchItemClickHandler(@JvmField val activity: SearchActivity) : BaseListAdapter.OnItemLongClickListener {
    override fun onItemLongClick(position: Int) {
        // A position outside filteredAppList returns at once, as does a dead activity on the next
        // line, before any state changes.
        val bean = activity.filteredAppList.getOrNull(position) ?: return
        if (!AppUtils.isActivityAlive(activity)) return
        // Selection is written only when the app is not already selected, so a second long click
        // does not repeat the AppUtils updates.
        if (!bean.isSelected) {
            bean.isSelected = true
            AppUtils.setSelectedApp(bean, true)
            AppUtils.updateApkSelection(bean, true)
        }
        activity.appAdapter.notifyDataSetChanged()
        App.currentItem = bean
        App.selectedItem = bean
        // isSelecting is now true, so if a share follows, ProgressDialogCallback sizes its bar to
        // 1.
        App.isSelecting = true
        val dialog = AppActionDialog(activity)
        // The dialog gets its own new CompositeDisposable as host, separate from the activity's.
        dialog.host = io.reactivex.disposables.CompositeDisposable()
        dialog.title = bean.name
        dialog.imagePath = bean.imgPath
        dialog.subtitle = AppUtils.formatSize(bean.contentSize)
        dialog.showClose = false
        dialog.hideLaunch = AppUtils.matchesFlag(bean.apkName)
        dialog.mode = 101
        dialog.callback = activity
        dialog.activity = activity
        dialog.item = bean
        dialog.show()
        // The selection bar is refreshed after the dialog is shown, so it counts the app selected
        // above.
        activity.updateSelectionBar()
    }
}
