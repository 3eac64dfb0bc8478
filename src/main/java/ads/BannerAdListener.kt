/*
 * Passes banner ad callbacks to a BannerAdManager. A load records the time and, when a view is
 * supplied, stores it and notifies the manager's listener. A close is forwarded, and a failure
 * only calls StringDecoder.
 */
package ads

import android.view.View
import app.ads.AdInfo
import app.callback.AdListener
import strings.StringDecoder
/**
 * Forwards banner ad callbacks to [owner].
 */
class BannerAdListener(val owner: BannerAdManager) : AdListener {

    override fun onAdLoaded(adView: View?, info: AdInfo) {
        StringDecoder.decode("FmR-bl5v", "C8rj0hU3")
        // loadedTime is updated even when adView is null, but the listener hears about the load
        // only when a view arrives.
        owner.loadedTime = System.currentTimeMillis()
        if (adView != null) {
            owner.adView = adView
            owner.listener?.onAdLoaded()
        }
    }

    override fun onAdFailed(info: AdInfo) {
        StringDecoder.decode("OGQbbh5v", "eJYRxA9N")
    }

    override fun onAdClosed() {
        owner.listener?.onAdClosed()
    }
}
