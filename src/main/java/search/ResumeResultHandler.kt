/*
 * Ignores the emitted value and redraws everything: the app list, the result list when it exists,
 * then the selection bar.
 */
package search

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** The selection marks were brought up to date on resume: the lists and the selection bar are redrawn. */
class ResumeResultHandler(@JvmField val activity: SearchActivity, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.appAdapter.notifyDataSetChanged()
        activity.resultAdapter?.notifyDataSetChanged()
        activity.updateSelectionBar()
    }
}
