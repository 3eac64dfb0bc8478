/*
 * Listens to one app-open load request and reports back into the shared AppOpenAdManager. A load
 * failure or a dismissal releases the manager's ad and zeroes its timestamps, so the next
 * showAppOpenAd starts a fresh load. A successful show records stopTime, which starts the shown-ad
 * expiry checked there. A show failure changes nothing.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import aderror.AdError;
import adlistener.AdCallback;
import strings.StringDecoder;
public final class AppOpenAdCallback implements AdCallback {
    public final AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(Context context) {
        this.manager.release(this.activity);
    }

    @Override
    public void onAdFailedToShow(AdError error) {
    }

    @Override
    public void onAdShown() {
        long currentTimeMillis = System.currentTimeMillis();
        this.manager.stopTime = currentTimeMillis;
        StringDecoder.decode("BXdq", "2QBX5s7w");
        StringDecoder.decode("KnReZTpJCHRQciJ0XXQ4YTRBMiCOmePpzZqKhfjlyY-AuYnl2YqDipXo7L3SiMHl0p-5vOTl8JOoieLmx7aRl9Hvipo=", "KXhDMoPx");
    }

    @Override
    public void onAdDismissed() {
        this.manager.release(this.activity);
        StringDecoder.decode("BXdq", "i0l6twJA");
        StringDecoder.decode("KnReZTpJCHRQciJ0XXQ4YTRBMiCOmePp5pqsheXl5Y-AuYnl2YqDipXo7L3RpODo7KW5vOTl8JODicTm2ra9l9Hvipo=", "UNmCfIMT");
    }
}
