/*
 * Payload-free marker; subscribers match it by its class.
 */
package events;

/** EventBus event: a share of the selection is starting. */
public class ShareStartedEvent {
    public ShareStartedEvent() {
    }
}
