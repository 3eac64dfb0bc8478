/*
 * Interface whose one method has an empty default body, so implementers override it only when they
 * need it.
 */
package app.search.callbacks

/** Listener handed to the feedback screen (FeedbackActivity.p); told when a feedback was sent. */
interface ViewBase {
    fun onFeedbackSent(success: Boolean) {}
}
