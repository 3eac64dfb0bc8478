/*
 * Carries one immutable status code from a tab to whatever listens on the bus.
 */
package selection;

/** EventBus event from the Photo/Video tabs for the main selection bar: 2 = the tab has data, 0 = none. */
public class SelectionStatusEvent {
    public final int status;

    public SelectionStatusEvent(int status) {
        this.status = status;
    }
}
