// Stand-in for the Google Mobile Ads SDK entry (MobileAds): initialization completes at once with no
// adapters; the ad inspector cannot open here and reports that to its closed listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Calls the listener before initialize returns; the Google Mobile Ads SDK calls it
            // later, asynchronously.
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector had an internal error.", "", null));
        }
    }
}
