// Stands in for the analytics SDK's event logger (context + event name): records nothing.
package helpers;

import android.content.Context;

public final class EventLogger {
    private EventLogger() {}

    public static void log(Context context, String name) {}
}
