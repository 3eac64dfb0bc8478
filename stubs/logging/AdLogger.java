// Stand-in for the ad SDK's logger / crash reporting (Crashlytics log and recordException): records nothing.
package logging;

public final class AdLogger {
    private static final AdLogger INSTANCE = new AdLogger();

    private AdLogger() {}

    public static AdLogger getInstance() { return INSTANCE; }

    public static void log(String message) {}

    public static void logException(Throwable t) {}

    public static void recordException(Throwable t) {}

    public static void logError(Throwable t) {}

    public static void debug(Object tag, String message) {}

    public void logEvent(String event) {}
}
