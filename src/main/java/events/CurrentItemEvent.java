/*
 * Carries no data; subscribers react to its class alone.
 */
package events;

/** EventBus event (no payload). */
public class CurrentItemEvent {
    public CurrentItemEvent() {
    }
}
