/*
 * Supplier bound to a FeedbackActivity whose index picks what invoke builds: index 0 returns
 * AdUtils.isRtlLanguage for the activity, and any other index builds a ReasonAdapter from the
 * activity's grid flag and its "reasonList" intent extra.
 */
package app.feedback2

import app.feedback.ReasonAdapter
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.ads.util.AdUtils
import java.util.ArrayList

class ActivityInvoker(
    private val activity: FeedbackActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        val activity = this.activity
        return when (index) {
            0 -> {
                AdUtils.isRtlLanguage(activity)
            }
            else -> {
                val useGrid = activity.useGridLayout()
                // The cast throws if the extra is missing or is not an ArrayList, because null
                // cannot be cast to this non-null type.
                val reasons = activity.intent.getSerializableExtra("reasonList") as ArrayList<app.feedback.ReasonType>
                ReasonAdapter(useGrid, reasons, ReasonListener(activity, 1))
            }
        }
    }
}
