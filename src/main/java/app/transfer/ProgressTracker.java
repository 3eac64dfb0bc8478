package app.transfer;

/** Marks that the receive screen has built its list (ReceiveActivity.onNewIntent handles "send more" only then). */
public final class ProgressTracker {
}
