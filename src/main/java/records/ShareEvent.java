package records;

/** Posted on the EventBus when a transfer session is over and the user goes back home. */
public final class ShareEvent {
}
