package app.feedback2

import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.feedback.ReasonType

/** Kind 1: the feedback screen's reason list; a toggled reason re-checks the submit state. */
class ReasonListener(private val activity: FeedbackActivity, private val kind: Int) : OnReasonClickListener {
    override fun onReasonClick(item: ReasonType) {
        when (kind) {
            1 -> activity.updateHintVisibility()
        }
    }
}
