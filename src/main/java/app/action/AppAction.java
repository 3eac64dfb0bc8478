/*
 * A single eagerly built instance; value is volatile, so a write on one thread is seen by readers
 * on others, and both getters return the same object.
 */
package app.action;

import app.download.ParcelableData;

/** Holds the connected peer's handshake info (set by ActionReceiver, read by the transfer screens). */
public final class AppAction {
    private static final AppAction INSTANCE = new AppAction();

    public volatile ParcelableData value;

    private AppAction() {
    }

    public static AppAction getInstance() {
        return INSTANCE;
    }

    public static AppAction get() {
        return INSTANCE;
    }
}
