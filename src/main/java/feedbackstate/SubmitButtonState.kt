package feedbackstate

/** State of the feedback screen's submit button. */
enum class SubmitButtonState { VISIBLE, VISIBLE_NOCLICK }
