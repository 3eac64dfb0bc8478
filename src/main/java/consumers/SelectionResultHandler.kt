/*
 * Function object that ignores its argument and redraws SearchActivity's result adapter; it does
 * nothing while that adapter is null.
 */
package consumers

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** The result list's selection marks were changed: the result list is redrawn. */
class SelectionResultHandler(@JvmField val activity: SearchActivity, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.resultAdapter?.notifyDataSetChanged()
    }
}
