// Stand-in for the rate-dialog SDK's listener (rating dialog shown/closed, events, errors, feedback input).
package tasks;

public interface TaskCallback {
    default void onAdShown() {}

    void onError(Exception error);

    // The rate dialog's own callbacks (ShareTaskListener): ask for feedback, dismissed, shown once more, rated.
    default void showFeedbackDialog() {}

    default void markDismissed() {}

    default void incrementCounter() {}

    default void onResult(String senderName, String message) {}

    default void onAdClosed() {}

    default void onAdEvent(String eventTag, String data) {}

    default void showConfigDialog() {}
}
