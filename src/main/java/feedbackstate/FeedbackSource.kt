package feedbackstate

/** Why the feedback screen closes. */
enum class FeedbackSource { BACK, SUBMIT }
