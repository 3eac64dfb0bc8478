/*
 * Marker event with no fields; only its type matters.
 */
package events;

/** EventBus event (no payload). */
public class SelectAllEvent {
    public SelectAllEvent() {
    }
}
