// Stand-in for the analytics SDK's screen-view call on a tracker (Firebase Analytics screen_view): records nothing.
package support;

public final class ScreenLog {
    private ScreenLog() {}

    public static void log(Object tracker, String screen) {}
}
