// Stand-in for the ad mediation library's banner/native ad listener (loaded view, failure, close).
package app.callback;

import android.view.View;

import app.ads.AdInfo;

public interface AdListener {
    void onAdLoaded(View adView, AdInfo info);

    void onAdFailed(AdInfo info);

    void onAdClosed();
}
