package app.appitem

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import app.dialog.SelectedDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
class DispatchFunction2(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val _target = target as SearchActivity
                _target.appAdapter.notifyDataSetChanged()
                return Unit
            }
            else -> {
                val p1_ = p1 as Boolean
                if (p1_) {
                  SelectedDialog(target as SelectedActivity).show()
                }
                return Unit
            }
        }
    }
}
