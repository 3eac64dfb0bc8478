/*
 * Immutable event. The no-argument constructor sets source to 0; any other value comes from the
 * sender.
 */
package selection;

/** EventBus event: the whole selection was cleared; every tab unticks its rows. */
public class ClearSelectionEvent {
    public final int source;

    public ClearSelectionEvent() {
        this(0);
    }

    public ClearSelectionEvent(int source) {
        this.source = source;
    }
}
