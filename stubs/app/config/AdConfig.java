// Stand-in for the ad mediation library's remote banner settings: fixed defaults, no remote values.
package app.config;

import android.content.Context;

public final class AdConfig {
    private AdConfig() {}

    /** How long a loaded banner view may be shown before it is dropped. */
    public static long expireMillis(Context context) { return 30L * 60L * 1000L; }

    /** How long after a request a banner that has not loaded is dropped and asked for again. */
    public static long reloadMillis(Context context) { return 60L * 1000L; }

    /** Whether the banner takes the full screen width. */
    public static boolean isFullWidth(Context context) { return false; }
}
