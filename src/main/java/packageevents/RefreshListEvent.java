/*
 * Carries no data; posting an instance is the whole message.
 */
package packageevents;

/** EventBus event: the Apps tab re-draws its list. */
public class RefreshListEvent {
    public RefreshListEvent() {
    }
}
