/*
 * Base for banner slots that keep one loaded ad view across screens. load asks the subclass for
 * entries, wraps them in a BannerRequest and starts it unless the network is down.
 * BannerAdListener then stores adView and loadedTime when an ad arrives, and show moves that view
 * into a container. After a view has been shown, the next load releases it and requests a new one.
 * An unshown view is reused until it is older than AdConfig.expireMillis.
 */
package ads

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.ItemEntry
import app.banner.BannerRequest
import app.callback.AdListener
import app.config.AdConfig
import app.list.AdRequestList
import app.util.NetworkState

abstract class BannerAdManager {

    // banner request
    var request: BannerRequest? = null
    // ad view
    var adView: View? = null
    // ad layout container
    var container: ViewGroup? = null
    // banner ad request time
    var lastRequestTime: Long = 0L

    /**
     * Set by show and cleared by load after a release, so a view that has been displayed is never
     * handed out twice.
     */
    var viewShown = false
    /**
     * Written by BannerAdListener when an ad loads and compared with the expiry interval in
     * isValid.
     */
    var loadedTime: Long = 0L
    /**
     * Nulled by release; load saves and restores it, so its own internal releases do not drop the
     * caller's listener.
     */
    var listener: Listener? = null

    interface Listener {
        fun onAdLoaded()
        fun onAdClosed()
    }

    // release
    fun release(activity: FragmentActivity) {
        try {
            // The view is detached from its current parent before the reference is dropped, so it
            // can be garbage-collected and re-added elsewhere.
            val parent = adView?.parent
            if (parent is ViewGroup) {
                parent.removeView(adView)
            }
            request?.let {
                val primary = it.primaryAd
                if (primary != null) {
                    primary.destroy(activity)
                }
                val secondary = it.secondaryAd
                // The secondary ad is destroyed only if it is a different object from the primary,
                // so a shared ad is not destroyed twice.
                if (secondary != null && it.primaryAd != secondary) {
                    secondary.destroy(activity)
                }
                it.adListener = null
                it.activity = null
                request = null
            }
            adView = null
            listener = null
            // The container is the one last passed to show; hiding it leaves no empty slot on
            // screen.
            container?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when a request and view exist and the view's age is within expireMillis; for
     * example, loaded 30 s ago with a 60 s expiry gives true. An expired ad is released as a side
     * effect, and the result is false.
     */
    fun isValid(activity: FragmentActivity): Boolean =
        if (request != null && adView != null) {
            val elapsed = System.currentTimeMillis() - loadedTime
            val expire = AdConfig.expireMillis(activity)
            if (elapsed <= expire) {
                true
            } else {
                // 广告过期，释放广告
                release(activity)
                false
            }
        } else false

    /**
     * load banner ad
     */
    fun load(activity: FragmentActivity) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        val dm = activity.resources.displayMetrics
        // Screens narrower than 480 pixels never request a banner.
        if (dm.widthPixels < 480) {
            // 超窄屏
            return
        }

        // release clears listener, so it is kept here and restored after the possible releases
        // below.
        val keptListener = listener
        if (viewShown) {
            release(activity)
            viewShown = false
        }
        // A loaded, unshown and unexpired ad is kept as is, with no new request.
        if (isValid(activity)) {
            return
        }
        // 超过重新请求间隔，释放广告
        if (lastRequestTime != 0L) {
            val elapsed = System.currentTimeMillis() - lastRequestTime
            val reload = AdConfig.reloadMillis(activity)
            if (elapsed > reload) {
                release(activity)
            }
        }
        listener = keptListener
        if (request != null) {
            return
        }
        // init param
        val builder = AdRequestList(BannerAdListener(this))
        val list = buildRequestList(activity)
        builder.addAll(list)
        // init request
        val request = BannerRequest()
        // The adapter is given the request itself, so it is created after the request and before
        // loading.
        request.listenerAdapter = BannerRequest.RequestListener(request)
        this.request = request

        val fullWidth: Boolean = AdConfig.isFullWidth(activity)
        request.activity = activity
        val applicationContext = activity.applicationContext
        request.fullWidth = fullWidth
        // The list's listener must be an AdListener; here it is the BannerAdListener passed to
        // AdRequestList above, so the two throws guard only against a different list setup.
        val adListener = builder.listener
            ?: throw IllegalArgumentException("BannerAD:requestList.getADListener() == null, please check.")
        if (adListener !is AdListener) {
            throw IllegalArgumentException("BannerAD:requestList.getADListener() type error, please check.")
        }
        // Loading starts from the first entry of the request list.
        request.index = 0
        request.adListener = adListener
        request.requestList = builder
        // When offline, onAdClosed fires at once and the request is detached, but it stays
        // non-null. Later loads therefore return early until the reload interval passes and the
        // request is released.
        if (!NetworkState.getInstance().isConnected(applicationContext)) {
            request.adListener?.onAdClosed()
            request.adListener = null
            request.activity = null
        } else {
            request.load(request.currentItem())
        }
        // save time
        lastRequestTime = System.currentTimeMillis()
    }

    /**
     * show banner ad
     */
    fun show(activity: FragmentActivity?, nativeAdLayout: ViewGroup) {
        if (activity == null) {
            return
        }
        container = nativeAdLayout
        try {
            if (adView != null) {
                // Both the target container and the view's old parent are emptied first, because
                // Android throws IllegalStateException when adding a view that already has a
                // parent.
                nativeAdLayout.removeAllViews()
                val parent = adView!!.parent
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }
                nativeAdLayout.visibility = View.VISIBLE
                nativeAdLayout.addView(adView)
                // Marks the view as used, so the next load replaces it instead of reusing it.
                viewShown = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * build request list
     */
    abstract fun buildRequestList(activity: FragmentActivity): ArrayList<ItemEntry>

}
