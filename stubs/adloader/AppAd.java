// Stand-in for the ad mediation library's full-screen ad loader (interstitial / app-open):
// no ad ever loads; each load reports "failed to load" to its callback on the main thread.
package adloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adlist.AdList;
import adtype.FullScreenAd;

public final class AppAd {
    /** The loaded ad; stays null here. */
    public FullScreenAd adapter;
    public AdList requests;
    public Object options;

    public void load(final Activity activity, final AdList requests, Object options) {
        this.requests = requests;
        this.options = options;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the ad was released (requests cleared) before the answer came.
                if (AppAd.this.requests == requests && requests.callback != null) {
                    requests.callback.onAdFailedToLoad(activity);
                }
            }
        });
    }
}
