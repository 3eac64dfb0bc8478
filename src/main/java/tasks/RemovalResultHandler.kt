/*
 * Function object whose argument is ignored. It redraws the app list, the result list if one
 * exists, and the selection bar.
 */
package tasks

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** A removed package was dropped from the selection and the results: the lists and the selection bar are redrawn. */
class RemovalResultHandler(@JvmField val activity: SearchActivity, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.appAdapter.notifyDataSetChanged()
        activity.resultAdapter?.notifyDataSetChanged()
        activity.updateSelectionBar()
    }
}
