// Stand-in for the ad mediation library's remote ad settings: fixed defaults, no remote values.
package adsettings;

import android.content.Context;

public final class AdSettings {
    /** How long a loaded full-screen ad may be kept before it is dropped. */
    private static final long LOADED_AD_EXPIRY = 60L * 60L * 1000L;
    /** How long after being shown a full-screen ad is dropped. */
    private static final long SHOWN_AD_EXPIRY = 60L * 60L * 1000L;

    private AdSettings() {}

    public static long getCacheDuration(Context context) { return LOADED_AD_EXPIRY; }

    public static long getShownAdExpiry(Context context) { return SHOWN_AD_EXPIRY; }

    /** Load options passed to AppAd.load; the stand-in loader takes none. */
    public static Object getLoadConfig(Context context) { return null; }
}
