// Stand-in for the ad mediation library's full-screen ad (interstitial / app-open); never instantiated here.
package adtype;

import android.app.Activity;

public abstract class FullScreenAd extends BaseAd {
    public abstract boolean isLoaded();

    public abstract void show(Activity activity, ShowCallback callback);

    public interface ShowCallback {
        void onShowResult(boolean success);
    }
}
