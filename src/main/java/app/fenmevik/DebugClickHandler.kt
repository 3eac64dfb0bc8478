package app.fenmevik

import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity
import fileinfo.FileInfoDialog

class DebugClickHandler(private val host: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // DebugPanelActivity: close input dialog
                (host as DebugPanelActivity).dismiss()
            }
            3 -> {
                (host as FileInfoDialog).dismiss()
            }
        }
    }
}
