/*
 * Holds the single interstitial slot with its load and show timestamps and flags for a started
 * show and a rewarded result. isAdAvailable checks readiness and also does cleanup. It releases an
 * ad already handed to showAd, or one shown longer ago than the shown-ad expiry. On a successful
 * show, showAd stores a timestamp in preferences, sets rewarded and logs an analytics event that
 * includes the caller's action. release acts only for an Activity context, because the adapter's
 * destroy is given an Activity.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adloader.AppAd;
import adtype.BaseAd;
import adtype.FullScreenAd;
import adsettings.AdSettings;
import adsupport.AdUtils;
import analytics.Analytics;
import app.core.AppContextHolder;
import app.filetransfer.util.ShareHelper;
import strings.StringDecoder;
public final class InterstitialAdManager {
    /**
     * volatile together with the double-checked locking in getInstance makes other threads see a
     * fully constructed instance.
     */
    public static volatile InterstitialAdManager instance;
    public AppAd ad;
    public long loadTime;
    public long shownTime;
    public int adIndex = -1;
    public boolean rewarded = false;
    public boolean showing = false;

    static {
        StringDecoder.decode("BGhYd2dzSGwAcyBfM2Q=", "116KdS4q");
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * A non-Activity context leaves everything untouched, timestamps included; exceptions from
     * destroy or showGdprIfNeeded are printed and swallowed.
     */
    public final synchronized void release(Context context) {
        if (context instanceof Activity) {
            try {
                AppAd appAd = this.ad;
                if (appAd != null) {
                    Activity activity = (Activity) context;
                    BaseAd adapter = appAd.adapter;
                    if (adapter != null) {
                        adapter.destroy(activity);
                    }
                    appAd.requests = null;
                    appAd.options = null;
                    this.ad = null;
                }
                this.shownTime = 0L;
                this.loadTime = 0L;
                ShareHelper.ShareFileHelper.showGdprIfNeeded((Activity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isAdAvailable(Context context) {
        AppAd appAd = this.ad;
        boolean ready = false;
        if (appAd == null) {
            return false;
        }
        // showing is set by showAd, so the first availability check after a show attempt releases
        // that ad and reports false, and only then is the flag cleared.
        if (this.showing) {
            release(context);
            this.showing = false;
            return false;
        }
        // shownTime is written by SplashAdCallback.onAdShown. For example, with an expiry of 60000
        // ms and a show 90000 ms ago, 90000 > 60000, so the ad is released.
        if (this.shownTime > 0 && System.currentTimeMillis() - this.shownTime > AdSettings.getShownAdExpiry(context)) {
            release(context);
            return false;
        }
        FullScreenAd adapter = this.ad.adapter;
        if (adapter != null) {
            ready = adapter.isLoaded();
        }
        return ready;
    }

    public final void showAd(final Context context, final String str) {
        AppAd appAd = this.ad;
        // Without an Activity the method returns before showing is set.
        if (appAd == null || !(context instanceof Activity)) {
            return;
        }
        // showing is set before the loaded check below, so even when the adapter is not loaded and
        // nothing appears, the next isAdAvailable releases the ad.
        this.showing = true;
        Activity activity = (Activity) context;
        FullScreenAd.ShowCallback adCallback = new FullScreenAd.ShowCallback() {
            @Override
            public final void onShowResult(boolean success) {
                // Only a successful show writes the preference timestamp, sets rewarded and logs
                // the event, whose value is a fixed prefix followed by the action str.
                if (success) {
                    InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                    Context context2 = context;
                    AdUtils.getPrefs(context2).edit().putLong(StringDecoder.decode("CWFFdBdzFmxUczlfVWQOczBvIV8caSBl", "3pIWDnFd"), System.currentTimeMillis()).apply();
                    interstitialAdManager.rewarded = true;
                    String eventName = StringDecoder.decode("AHUlbClhU18maDd3", "refIv744");
                    String eventValue = StringDecoder.decode("BGhYd2dzSGwAcyBf", "SaXEXgZo") + str;
                    Analytics.logEvent(AppContextHolder.context, eventName, eventValue);
                    StringDecoder.decode("BXdq", "SWjXVdnW");
                    StringDecoder.decode("kry35YmP3bne5dmKt5_k5-653Lz45MiAqLrC5NCLsLvBPVF1VGxnYQVfO2g9d4C89-SJjJO61-T1i4G73D10cx9vQF_dvLjl0I9f", "OejT7nuS");
                }
            }
        };
        FullScreenAd adapter = appAd.adapter;
        if (adapter == null || !adapter.isLoaded()) {
            return;
        }
        appAd.adapter.show(activity, adCallback);
    }
}
