// Stand-in for the analytics SDK's event counter (an event name with a value): records nothing.
package stats;

public final class StatsLogger {
    private StatsLogger() {}

    public static void log(String event, String value) {}
}
