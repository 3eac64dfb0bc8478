package logs

import android.app.Activity
import android.net.Uri
import report.LogPayload

/** A log report to send: files to attach, the screen that sends it, the payload, texts and the done callback. */
class LogJob(
    @JvmField val attachments: ArrayList<Uri>,
    @JvmField val activity: Activity,
    @JvmField val payload: LogPayload,
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val onFinished: () -> Unit
)
