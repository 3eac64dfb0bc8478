/*
 * Runnable that builds a feedback e-mail body and intent on whichever thread runs it. It then
 * switches to the UI thread to open an e-mail chooser and report the outcome. The body puts the
 * typed content first, then the reasons JSON, then the title and tag lines. The static emailIntent
 * helper picks a single or a multiple send depending on the attachments.
 */
package feedbacksubmit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.feedback2.FeedbackSubmitCallback
import app.search.callbacks.ViewBase

/**
 * Sends a feedback: an e-mail intent (address [address]) with the user id line [title], the app
 * tag, the typed [content], the chosen reasons (JSON) and the picked photos attached; then tells
 * [listener] and [callback].
 */
class FeedbackSubmitTask(
    private val title: String,
    private val tag: String,
    private val activity: Activity,
    private val photos: ArrayList<Uri>,
    private val listener: ViewBase,
    private val subject: String,
    private val content: String,
    private val reasonsJson: String,
    private val address: String,
    private val callback: FeedbackSubmitCallback
) : Runnable {
    override fun run() {
        val body = StringBuilder()
            .append(content).append("\n\n")
            .append(reasonsJson).append("\n")
            .append(title).append("\n")
            .append(tag)
            .toString()
        val intent = emailIntent(address, subject, body, photos)
        activity.runOnUiThread {
            // sent turns false only when starting the chooser throws. It does not show whether
            // mail was actually sent.
            var sent = true
            try {
                activity.startActivity(Intent.createChooser(intent, subject))
            } catch (e: Exception) {
                e.printStackTrace()
                sent = false
            }
            // Both receivers get the same flag on the UI thread, the view first and then the
            // callback.
            listener.onFeedbackSent(sent)
            callback.onSubmitted(sent)
        }
    }

    companion object {
        /** An e-mail to [address] with [subject] and [body], and [attachments] attached (read access granted). */
        @JvmStatic
        fun emailIntent(address: String, subject: String, body: String, attachments: ArrayList<Uri>): Intent {
            // Example: two photos give ACTION_SEND_MULTIPLE with both URIs in EXTRA_STREAM. No
            // photos give ACTION_SEND with no stream extra.
            val intent = if (attachments.isEmpty()) Intent(Intent.ACTION_SEND) else Intent(Intent.ACTION_SEND_MULTIPLE)
            // The message/rfc822 type limits the chooser to apps that handle e-mail messages.
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            if (attachments.isNotEmpty()) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
                // Grants the receiving app read access to the photo URIs, which it could not open
                // otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            return intent
        }
    }
}
