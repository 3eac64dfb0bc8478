// Stand-in for the analytics SDK facade (Firebase Analytics / event reporting): records nothing.
package analytics;

import android.content.Context;

public final class Analytics {
    /** The SDK's tracker handle, passed to {@link EventLog#log}; nothing is tracked here. */
    public static final Object tracker = new Object();

    private Analytics() {}

    public static void logEvent(Context context, String name, String value) {}

    public static void logAppEvent(Context context, String name, String value) {}
}
