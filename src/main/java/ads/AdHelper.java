/*
 * Coordinates two full-screen ad slots held by singleton managers: an app-open ad in
 * AppOpenAdManager and an interstitial in InterstitialAdManager. showAppOpenAd only prepares the
 * app-open slot. It does nothing while an interstitial is held, drops an ad that is too old or was
 * already shown, and starts a new load when the slot is empty. showInterstitial shows the
 * interstitial when it is available. Otherwise it falls back to a loaded app-open ad and marks it
 * showPending, so the next showAppOpenAd releases it. Work on the app-open manager runs under that
 * manager's monitor, so its ad, timestamps and flag change together.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adlist.AdList;
import adloader.AppAd;
import adsettings.AdSettings;
import analytics.Analytics;
import adtype.FullScreenAd;
import adunits.AdUnits;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;
import app.filetransfer.util.ShareHelper;
import strings.StringDecoder;
import tracking.AdShowTracker;

public final class AdHelper {
    public static void showAppOpenAd(final Activity activity) {
        // Returns early for a null, destroyed or finishing activity, since the release and load
        // calls below are given this activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Nếu đã có Interstitial thì không tải App Open
        if (InterstitialAdManager.getInstance().ad != null) {
            return;
        }

        AppOpenAdManager manager = AppOpenAdManager.getInstance();
        synchronized (manager) {
            // The activity state is checked again after taking the lock, because it can change
            // while this thread waits for the monitor.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

            // showPending is set by showInterstitial when it shows the cached app-open ad; that
            // shown ad is released here so a fresh one gets loaded.
            if (manager.showPending) {
                manager.release(activity);
                manager.showPending = false;
            }

            boolean ready = false;
            if (manager.ad != null) {
                // A non-zero stopTime is written by AppOpenAdCallback.onAdShown; the ad is then
                // kept only until the shown-ad expiry passes. For example, with an expiry of 30000
                // ms and a show 40000 ms ago, diff 40000 > 30000, so the ad is released and ready
                // stays false.
                if (manager.stopTime > 0L) {
                    long diff = System.currentTimeMillis() - manager.stopTime;
                    if (diff > AdSettings.getShownAdExpiry(activity)) {
                        manager.release(activity);
                    } else {
                        FullScreenAd adObj = manager.ad.adapter;
                        if (adObj != null) {
                            ready = adObj.isLoaded();
                        }
                    }
                } else {
                    FullScreenAd adObj = manager.ad.adapter;
                    if (adObj != null) ready = adObj.isLoaded();
                }
            }

            if (!ready) {
                // A load that began longer ago than the cache duration is released, which empties
                // the slot so the block below starts a new request; a younger pending load is left
                // in place.
                if (manager.loadTime != 0L &&
                        System.currentTimeMillis() - manager.loadTime > AdSettings.getCacheDuration(activity)) {
                    manager.release(activity);
                }

                // ad is assigned before load is called, so a later call during the load sees a
                // non-null slot and starts no duplicate request; loadTime is stamped right after.
                if (manager.ad == null) {
                    // The request carries an AppOpenAdCallback bound to this manager and activity,
                    // and lists the units from AdUnits.getAdUnits.
                    AdList request = new AdList(new AppOpenAdCallback(manager, activity));
                    DebugPrefs.holder.getInstance(activity);
                    request.addAll(AdUnits.getAdUnits(activity));
                    AppAd appAd = new AppAd();
                    manager.ad = appAd;
                    appAd.load(activity, request, AdSettings.getLoadConfig(activity));
                    manager.loadTime = System.currentTimeMillis();
                }
            }
        }
    }

    public static void showInterstitial(Context context, String action) {
        // A null context does nothing; for an Activity,
        // ShareHelper.ShareFileHelper.showGdprIfNeeded runs first, and any exception from it is
        // printed and swallowed.
        if (context == null) return;

        try {
            if (context instanceof Activity) {
                ShareHelper.ShareFileHelper.showGdprIfNeeded((Activity) context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        // isAdAvailable can itself release an expired or already-shown interstitial and return
        // false, in which case the app-open fallback below runs.
        if (ads.isAdAvailable(context)) {
            ads.showAd(context, action);
            StringDecoder.decode("A3dq", "pKqsj2lO");
            StringDecoder.decode("rrDE6MmB0rHA5_y6obz05d6PtLnl5dSKsYDw48eChICC", "VwKBo7IO");
            return;
        } else {
            StringDecoder.decode("BXdq", "MtpuriO5");
            StringDecoder.decode("pLLM5tqJiLzV5emPob7x5d6VtqTg7_mMt7Dv6OiVgrHX58m6oJnD6dWavYXs5cWPirnu5cuKpoDQ4_KCpICC", "HrBmFm67");
        }

        // Fallback path: the cached app-open ad is shown only if its adapter reports loaded and
        // the context is an Activity; otherwise nothing is shown.
        AppOpenAdManager appAd = AppOpenAdManager.getInstance();
        synchronized (appAd) {
            AppAd ad = appAd.ad;
            if (ad != null) {
                FullScreenAd adObj = ad.adapter;
                boolean ready = false;
                if (adObj != null) {
                    ready = adObj.isLoaded();
                }

                if (ready) {
                    try {
                        if (context instanceof Activity) {
                            // showPending is set before show is attempted, so the next
                            // showAppOpenAd releases this ad even if showing fails.
                            appAd.showPending = true;
                            AppAd pendingAd = appAd.ad;
                            Activity activity = (Activity) context;
                            AdShowTracker tracker = new AdShowTracker(action, context);
                            FullScreenAd adapter = pendingAd.adapter;
                            if (adapter != null && adapter.isLoaded()) {
                                pendingAd.adapter.show(activity, tracker);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Hiển thị ngay nếu interstitial đã sẵn sàng.
     */
    public static void showInterstitialIfReady(Context context, String action) {
        // Unlike showInterstitial, there is no showGdprIfNeeded call and no fallback to the
        // app-open ad; nothing happens when the interstitial is unavailable.
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        if (manager.isAdAvailable(context)) {
            // Hiển thị ngay
            manager.showAd(context, action);
            StringDecoder.decode("JXdq", "GEWc7dW1");
            StringDecoder.decode("krCx6J6B3bH05-y6t7zv5d2P1rnL5eGKgIDq47iCjoCC", "ch8m5Rfk");
        }
    }

    /** Interstitial at a screen's action point (same as {@link #showInterstitial}). */
    public static void show(Context context, String action) {
        showInterstitial(context, action);
    }

    /** Shows the interstitial on opening a screen only if one is ready. */
    public static void preload(Context context, String action) {
        // Despite its name, this loads nothing; it only shows an interstitial that is already
        // available.
        showInterstitialIfReady(context, action);
    }

    /** Keeps an app-open ad loaded (same as {@link #showAppOpenAd}). */
    public static void trigger(Activity activity) {
        showAppOpenAd(activity);
    }

    /** Reports a selected tab of the main screen. */
    public static void report(Activity activity, String tab) {
        Analytics.logEvent(activity, "tab_selected", tab);
    }
}
