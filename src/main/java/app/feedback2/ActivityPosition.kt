/*
 * Pairs a FeedbackActivity with an integer position, both read-only.
 */
package app.feedback2

import androidx.appcompat.widget.alpha.activity.FeedbackActivity

class ActivityPosition(
    val activity: FeedbackActivity,
    val position: Int
)
