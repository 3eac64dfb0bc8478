package app.feedback2

import app.feedback.ReasonType

/** Told by the feedback screen's reason list when a reason was toggled. */
interface OnReasonClickListener {
    fun onReasonClick(item: ReasonType)
}
