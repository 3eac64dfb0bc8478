/*
 * Routes two unrelated callbacks through one class, and what the three constructor values are
 * depends on which callback runs. As a Guard.Action, execute treats them as a scheduler,
 * destination and event: it saves the event in the guard, then schedules the destination. As a
 * native ad listener, they are a ChannelWorker, a Context and a FragmentActivity: the loaded ad is
 * stored on the worker, wrapped in inflated views, and reported to the worker's listener as loaded
 * or failed. Calling the callback that does not match the constructed values fails with
 * ClassCastException.
 */
package app.ads.nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.AdInfo
import app.ads.AdUtils
import app.ads.loader.ChannelWorker
import app.errors.AdError
import app.feedback2.AdLogger
import app.player.LogHelper
import app.player.PaidEventHandler
import app.sync.Guard
import app.transport.Destination
import app.transport.Event
import app.view.ViewDescriber
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbsz

class NativeAdLoadedHandler(
    val owner: Any,
    val context: Any,
    val extra: Any
) : Guard.Action, NativeAd.OnNativeAdLoadedListener {
    override fun execute(): Any? {
        val migrate = owner as DefaultScheduler
        val surface = context as Destination
        // The event is stored in the guard before the destination is scheduled.
        migrate.guard.save(surface, extra as Event)
        migrate.synchronizer.schedule(surface, 1)
        return null
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val sLayoutId = owner as ChannelWorker
        val adUnit = context as Context
        val userToken = extra as FragmentActivity

        // This cast sits outside the try block, so an ad of any other type throws here instead of
        // reaching onAdFailed.
        sLayoutId.nativeAd = nativeAd as zzbsz
        val logger = AdLogger.getInstance()
        LogHelper.appendAndLog(StringBuilder(), sLayoutId.tag, ":onNativeAdLoaded", logger)
        val layoutId = sLayoutId.layoutId
        val embedded = sLayoutId.nativeAd
        var adView: View? = null
        // Inflation and view binding run while holding the worker's monitor; the built view is
        // only read after the lock is released.
        synchronized(sLayoutId) {
            val applicationContext = userToken.applicationContext
            try {
                val v =
                    LayoutInflater.from(userToken).inflate(layoutId, null)
                // Only build the ad view when the ad has some headline or body text
                if (embedded != null && !AdUtils.isBlank("${embedded.headline} ${embedded.body}")) {
                    val nativeAdView = NativeAdView(applicationContext)
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    nativeAdView.addView(v, ViewGroup.LayoutParams(-1, -2))
                    nativeAdView.headlineView = v.findViewById(R.id.ad_headline)
                    nativeAdView.bodyView = v.findViewById(R.id.ad_body)
                    nativeAdView.callToActionView = v.findViewById(R.id.ad_call_to_action)
                    nativeAdView.iconView = v.findViewById(R.id.ad_app_icon)
                    (nativeAdView.headlineView as TextView).text = embedded.headline
                    (nativeAdView.bodyView as TextView).text = embedded.body
                    (nativeAdView.callToActionView as TextView).text = embedded.callToAction
                    val icon = embedded.icon
                    if (icon != null) {
                        (nativeAdView.iconView as ImageView).setImageDrawable(
                            icon.drawable
                        )
                    } else {
                        (nativeAdView.iconView as ImageView).visibility = View.GONE
                    }
                    // Runs after all four asset views are assigned, so the ad is registered with
                    // them in place.
                    nativeAdView.setNativeAd(embedded)
                    // The container layout wraps the ad view in its ad_holder, and this outer view
                    // is what the listener receives.
                    val adCustomView: View =
                        LayoutInflater.from(userToken).inflate(sLayoutId.containerLayoutId, null)
                    adView = adCustomView
                    (adCustomView.findViewById(R.id.ad_holder) as LinearLayout).addView(nativeAdView)
                }
            } catch (th: Throwable) {
                AdLogger.getInstance()
                AdLogger.logError(th)
                // Any failure while inflating, casting or binding leaves no view and leads to
                // onAdFailed.
                adView = null
            }
        }
        // adView is a var captured by the lambda, so it is copied to a val to allow the smart
        // cast.
        val localAdView = adView
        val listener = sLayoutId.listener
        if (localAdView != null) {
            listener.onAdLoaded(userToken, localAdView, AdInfo("AM", "NB", sLayoutId.unitId))
            val nativeAd2 = sLayoutId.nativeAd
            if (nativeAd2 != null) {
                // The paid-event listener is attached only after onAdLoaded has been reported.
                nativeAd2.setOnPaidEventListener(
                    PaidEventHandler(
                        3,
                        adUnit,
                        sLayoutId
                    )
                )
                return
            }
            return
        }
        // Reached when the ad has no usable text or building the view threw; reported with code 2.
        listener.onAdFailed(
            adUnit,
            AdError(
                ViewDescriber.concat(StringBuilder(), sLayoutId.tag, ":getAdView failed"),
                2
            )
        )
    }
}
