/*
 * Holds the single app-open ad slot and its timing state. That state is the ad being loaded or
 * held, when its load began, when it was shown and whether showInterstitial displayed it. The
 * fields are public and are changed by AdHelper and AppOpenAdCallback, in AdHelper under this
 * object's monitor. release destroys the adapter, drops the ad's request data and empties the
 * slot.
 */
package ads;

import android.app.Activity;

import adloader.AppAd;
import adtype.BaseAd;
import strings.StringDecoder;
public final class AppOpenAdManager {
    public AppAd ad;
    public long loadTime;
    public boolean showPending;
    public long stopTime;

    static {
        StringDecoder.decode("KnReZTpJCHRQciJ0XXQ4YTRBZA==", "sOhpvcG3");
    }

    /**
     * The holder is initialised on first access to instance, giving one lazily created manager.
     */
    public static final class SingletonHolder {
        public static final AppOpenAdManager instance;

        static {
            AppOpenAdManager manager = new AppOpenAdManager();
            manager.showPending = false;
            instance = manager;
        }
    }

    public static synchronized AppOpenAdManager getInstance() {
        AppOpenAdManager appOpenAdManager;
        synchronized (AppOpenAdManager.class) {
            appOpenAdManager = SingletonHolder.instance;
        }
        return appOpenAdManager;
    }

    public final void release(Activity activity) {
        AppAd appAd = this.ad;
        if (appAd != null) {
            BaseAd adapter = appAd.adapter;
            if (adapter != null) {
                adapter.destroy(activity);
            }
            appAd.requests = null;
            appAd.options = null;
            this.ad = null;
        }
        // Timestamps are zeroed even when no ad is held, and zero is what AdHelper's age checks
        // treat as unset.
        this.stopTime = 0L;
        this.loadTime = 0L;
    }
}
