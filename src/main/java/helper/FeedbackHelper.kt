/*
 * Starts FeedbackActivity with extras for the caller's accent colour and the theme's dark-mode
 * flag. It also passes a one-item reason list built from the message and the FeedbackConfig class.
 * The message goes in once more under the caller's key.
 */
package helper

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.adapter.FeedbackConfig
import app.feedback.ReasonType
import app.theme.ThemeManager
import report.FeedbackHandler

/** Opens the feedback screen from the app action dialog's tip button. */
object FeedbackHelper {
    /**
     * [message] is offered as the one reason; [key] names the extra that carries it as the
     * feedback's subject too; [color] is the accent colour of the screen.
     */
    @JvmStatic
    fun open(context: Context, message: String, key: String, color: Int) {
        val reasons = ArrayList<ReasonType>()
        reasons.add(ReasonType(message))
        // The static handler is assigned before startActivity, and each call replaces the previous
        // one.
        FeedbackActivity.p = FeedbackHandler()
        val intent = Intent(context, FeedbackActivity::class.java)
        intent.putExtra("isDark", ThemeManager.get(context).isDarkMode())
        intent.putExtra("reasonList", reasons)
        intent.putExtra("adapter", FeedbackConfig::class.java)
        intent.putExtra(key, message)
        intent.putExtra("color", color)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
