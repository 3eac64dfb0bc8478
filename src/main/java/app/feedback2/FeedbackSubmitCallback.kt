package app.feedback2

/** Told when the feedback was handed over (true) or could not be sent (false). */
interface FeedbackSubmitCallback {
    fun onSubmitted(success: Boolean)
}
