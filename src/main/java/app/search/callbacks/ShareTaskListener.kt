package app.search.callbacks

import tasks.TaskCallback
import app.dialog.InputDialogFragment
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity

class ShareTaskListener(private val activity: MainActivity) : TaskCallback {

    override fun showFeedbackDialog() {
        FeedbackEmailSender(activity).also {
            InputDialogFragment().apply {
                listener = it
            }.showDialog(activity.supportFragmentManager)
        }
    }

    override fun markDismissed() {
        val code = 9
        val key = StringDecoder.decode("", "")
        PrefsUtil.getInstance(activity).putInt2(code, key)
    }

    override fun incrementCounter() {
        var counterValue = PrefsUtil.getInstance(activity).getInt(
            StringDecoder.decode(
                "",
                ""
            )
        )
        if (counterValue <= 8) {
            counterValue += 1
            PrefsUtil.getInstance(activity).putInt2(
                counterValue,
                StringDecoder.decode("", "")
            )
        }
    }

    override fun onResult(senderName: String?, message: String) {
        StringDecoder.decode(
            "",
            ""
        )
        StringDecoder.decode(
            "",
            ""
        )
    }

    override fun onError(e: Exception?) {
        StringDecoder.decode("", "")
    }
}
