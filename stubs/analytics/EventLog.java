// Stand-in for the analytics SDK's event call on a tracker (Firebase Analytics logEvent): records nothing.
package analytics;

public final class EventLog {
    private EventLog() {}

    public static void log(Object tracker, String name, String value) {}
}
