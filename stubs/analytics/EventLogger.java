// Stand-in for the analytics SDK's static event logger (Firebase Analytics events): records nothing.
package analytics;

public final class EventLogger {
    private EventLogger() {}

    public static void log(String name, String value) {}

    public static void logEvent(String name, String value) {}
}
