/*
 * Builds the report body on the calling thread, then moves to the activity's UI thread to open an
 * e-mail chooser, and calls onFinished there in every case.
 */
package logs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import feedbacksubmit.FeedbackSubmitTask
import report.LogPayload

/**
 * Sends a log report by e-mail to [email]: subject [subject], the header, [title]/[message] and the
 * log text in the body, [attachments] attached; then calls [onFinished]. Runs off the main thread.
 */
class LogUploadTask(
    private val content: String,
    private val header: String,
    private val activity: Activity,
    private val attachments: ArrayList<Uri>,
    private val payload: LogPayload,
    private val subject: String,
    private val title: String,
    private val message: String,
    private val email: String,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The body has six parts in this order: header, blank line, title, message, blank line,
        // log text. With header "7", title "T", message "M" and log "L", the lines are "7", "",
        // "T", "M", "", "L".
        val body = StringBuilder()
            .append(header).append("\n\n")
            .append(title).append('\n')
            .append(message).append("\n\n")
            .append(content)
            .toString()
        val intent = FeedbackSubmitTask.emailIntent(email, subject, body, attachments)
        activity.runOnUiThread {
            try {
                // A finishing or destroyed activity can no longer start another one, so the
                // chooser is skipped in that case.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.startActivity(Intent.createChooser(intent, subject))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This call sits outside the try, so the callback runs whether the chooser opened, was
            // skipped or threw.
            onFinished()
        }
    }
}
