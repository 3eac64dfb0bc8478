/*
 * Payload-free marker; subscribers match it by class alone.
 */
package events;

/** EventBus event (no payload). */
public class AppsUpdatedEvent {
    public AppsUpdatedEvent() {
    }
}
