/*
 * Carries no data. Posted sticky, it also reaches subscribers registered later.
 */
package events;

/** EventBus event (sticky): the transfer screens have taken over, so open progress dialogs close. */
public class DismissEvent {
    public DismissEvent() {
    }
}
