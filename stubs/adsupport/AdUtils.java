// Stand-in for the ad library's remote config / prefs helper (Firebase Remote Config): returns the defaults passed in.
package adsupport;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdUtils {
    private AdUtils() {}

    public static String getRemoteConfig(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getConfigString(Context context, String defaultValue, String key) {
        return defaultValue;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }
}
