/*
 * Payload-free marker; subscribers match it by class alone.
 */
package events;

/** EventBus event (no payload). */
public class ScanCompletedEvent {
    public ScanCompletedEvent() {
    }
}
