/*
 * Row click listener on the Selected screen that flips the clicked item's selection through both
 * AppUtils calls.
 */
package app.search.callbacks

import adapter.BaseListAdapter
import app.filetransfer.util.AppUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

/** Row click on the Selected screen: toggles the item in the selection (unchecked = removed from it). */
class SelectedItemCallbacks(private val activity: SelectedActivity) : BaseListAdapter.ItemClickListener {
    override fun onItemClick(adapter: BaseListAdapter<*>?, position: Int) {
        // A position outside displayList ends the click with no change.
        val item = activity.displayList.getOrNull(position) ?: return
        // The new state is the opposite of isSelected, read once before either call, so both calls
        // get the same value.
        val select = !item.isSelected
        AppUtils.setSelectedApp(item, select)
        AppUtils.updateApkSelection(item, select)
    }
}
