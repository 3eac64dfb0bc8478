// Stand-in for the ad mediation library's full-screen ad listener.
package adlistener;

import android.content.Context;

import aderror.AdError;

public interface AdCallback {
    void onAdFailedToLoad(Context context);

    void onAdFailedToShow(AdError error);

    void onAdShown();

    void onAdDismissed();
}
