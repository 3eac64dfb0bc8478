// Stand-in for the ad library's show tracker of an app-open ad shown at an action point: records nothing.
package tracking;

import android.content.Context;

import adtype.FullScreenAd;

public final class AdShowTracker implements FullScreenAd.ShowCallback {
    public final String action;
    public final Context context;

    public AdShowTracker(String action, Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onShowResult(boolean success) {}
}
