// Stand-in for the ad mediation library's banner request: no ad ever loads; each load reports
// "failed" to its listener on the main thread.
package app.banner;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdInfo;
import app.ads.ItemEntry;
import app.callback.AdListener;
import app.list.AdRequestList;

public final class BannerRequest {
    /** A loaded banner ad; none here. */
    public abstract static class Ad {
        public abstract void destroy(FragmentActivity activity);
    }

    public Ad primaryAd;
    public Ad secondaryAd;
    public AdListener adListener;
    public FragmentActivity activity;
    public RequestListener listenerAdapter;
    public boolean fullWidth;
    public int index;
    public AdRequestList requestList;

    /** The source at {@link #index} of the request list, or null when the list has none. */
    public ItemEntry currentItem() {
        return requestList != null && index < requestList.size() ? requestList.get(index) : null;
    }

    public void load(ItemEntry item) {
        final AdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the request was released before the answer came.
                if (listener != null && adListener == listener) {
                    listener.onAdFailed(new AdInfo("", "banner", ""));
                }
            }
        });
    }

    /** The library's adapter between the network callbacks and the request. */
    public static final class RequestListener {
        public final BannerRequest request;

        public RequestListener(BannerRequest request) {
            this.request = request;
        }
    }
}
