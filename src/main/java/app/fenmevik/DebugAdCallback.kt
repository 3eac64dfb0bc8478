package app.fenmevik

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity
import app.dialog.InputDialogFragment
import strings.StringDecoder
import tasks.TaskCallback

class DebugAdCallback(private val activity: DebugAdActivity) : TaskCallback {
    override fun onAdShown() {}
    override fun onError(error: Exception?) {
        StringDecoder.decode("", "")
    }
    override fun onAdClosed() {}
    override fun onAdEvent(eventTag: String?, data: String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    override fun showConfigDialog() {
        val listener = DialogDismissListener()
        val dialog = InputDialogFragment()
        dialog.listener = listener
        dialog.showDialog(activity.supportFragmentManager)
    }
}
