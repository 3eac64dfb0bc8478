/*
 * Listens to the interstitial loaded from the splash screen and writes into the shared
 * InterstitialAdManager. Both a show and a dismissal post the splash activity's launch-main
 * runnable to its handler with zero delay. A show also records shownTime, which starts the expiry
 * checked by isAdAvailable. A dismissal releases the ad. A load failure releases the slot, and a
 * show failure does nothing.
 */
package ads;

import android.content.Context;

import aderror.AdError;
import adlistener.AdCallback;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity;
import actions.StoragePermissions;

public final class SplashAdCallback implements AdCallback {
    public final StoragePermissions activityRef;
    public final InterstitialAdManager manager;
    public final SplashActivity activity;

    public SplashAdCallback(InterstitialAdManager manager, StoragePermissions activityRef, SplashActivity activity) {
        this.manager = manager;
        this.activityRef = activityRef;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(Context context) {
        try {
            this.manager.release(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToShow(AdError error) {
    }

    @Override
    public void onAdShown() {
        long currentTimeMillis = System.currentTimeMillis();
        this.manager.shownTime = currentTimeMillis;
        StoragePermissions ref = this.activityRef;
        // The splash activity comes from activityRef.target here, not from the activity field that
        // onAdDismissed passes to release.
        SplashActivity splashActivity = (SplashActivity) ref.target;
        splashActivity.getHandler().postDelayed(splashActivity.getLaunchMainRunnable(), 0L);
    }

    @Override
    public void onAdDismissed() {
        try {
            StoragePermissions ref = this.activityRef;
            SplashActivity splashActivity = (SplashActivity) ref.target;
            splashActivity.getHandler().postDelayed(splashActivity.getLaunchMainRunnable(), 0L);
            // release runs after the runnable is posted, so the main launch is already queued if
            // release throws; the exception is printed.
            this.manager.release(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
