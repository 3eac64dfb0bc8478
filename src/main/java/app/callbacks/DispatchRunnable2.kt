/*
 * Runs one deferred action chosen by `kind`, casting `target` and `arg` to the types that branch
 * expects. A mismatched pair throws ClassCastException when the runnable executes. Branches
 * forward media-session and decoder events, set up a progressive loader's seek index and duration,
 * register lazy providers, and delegate to static ad-view helpers. Others prepare the send
 * progress dialog, push network type changes to a bandwidth tracker, submit reports, and by
 * default focus an edit text and open the soft keyboard.
 */
package app.callbacks

import android.content.Context
import android.util.Pair
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.o_2

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

import audio.AudioEventDispatcher
import bandwidth.BandwidthTracker
import components.LazyProviderSet
import extractor.SeekIndex
import inject.ValueProvider
import lambdas.Action
import reporting.Report
import reporting.ReportSink
import source.DurationSeekWrapper
import source.MediaSourceSpec
import source.ProgressiveLoader
import strings.StringCodec
import ui.TransferKeyListener
import util.DeviceInfo
import util.NetworkTypeWatcher

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ia_2
import com.inmobi.media.P0_2
import com.inmobi.media.S0_2
import com.inmobi.media.U3_2
import com.inmobi.media.Yd
import com.inmobi.media.o6_2
import com.inmobi.media.we

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Runnable that performs one of several deferred actions; [kind] selects the action,
 * [target] and [arg] are its inputs.
 */
class DispatchRunnable2(  val kind: Int,
                          val target: Any?,
                          val arg: Any?,
    ) : Runnable {
    override fun run() {
        // Any kind not listed, such as 15 or -1, falls to the else branch, which needs an
        // AppCompatEditText target.
        when (kind) {
            0 -> {
                val collector = (target as SourceRegistry.EventForwarder).outer.eventCollector
                val pair = arg as Pair<*, *>
                // The pair carries the session id as its first element and the period id as its
                // second.
                collector.onSessionReleased(pair.first as Int, pair.second as MediaSourceSpec.PeriodId)
            }
            1 -> {
                val dispatcher = target as AudioEventDispatcher
                DeviceInfo.sdkVersion
                dispatcher.listener.outer.playerEventCollector.onDecoderReleased(arg as String)
            }
            // Example: headers null and incoming duration 10_000_000 give that index and duration,
            // not live, dataType 1. An unset incoming duration with a known loader duration wraps
            // the index in DurationSeekWrapper.
            2 -> {
                val loader = target as ProgressiveLoader
                val headers = loader.headers
                val incoming = arg as SeekIndex
                // -9223372036854775807L marks an unknown duration
                loader.seekIndex = if (headers == null) incoming else SeekIndex.Unseekable(-9223372036854775807L)
                if (incoming.durationUs() == -9223372036854775807L && loader.durationUs != -9223372036854775807L) {
                    loader.seekIndex = DurationSeekWrapper(loader, loader.seekIndex)
                }
                loader.durationUs = loader.seekIndex.durationUs()
                // Live only when the stream length is unknown and the incoming index has no
                // duration; dataType then becomes 7.
                val live = !loader.lengthKnown && incoming.durationUs() == -9223372036854775807L
                loader.isLive = live
                loader.dataType = if (live) 7 else 1
                // The listener gets the incoming index's seekability, not that of the wrapped or
                // replaced index.
                loader.listener.onSourceInfoRefreshed(loader.durationUs, incoming.isSeekable(), loader.isLive)
                // finishPrepare runs only once; later seek-index updates just refresh the source
                // info.
                if (!loader.prepared) {
                    loader.finishPrepare()
                }
            }
            3 -> {
                val set = target as LazyProviderSet
                val provider = arg as ValueProvider
                // Under the lock, a provider is parked in pending while values is null, and is
                // resolved at once with get() otherwise.
                synchronized(set) {
                    if (set.values == null) {
                        set.pending.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }
            // Kinds 4 to 10 hand target and arg directly to static helpers.
            4 -> InMobiBanner.a(target as InMobiBanner, arg as Action)
            5 -> Ia_2.a(target as Ia_2, arg as String)
            6 -> P0_2.a(target as S0_2, arg as WeakReference<*>)
            7 -> S0_2.a(target as S0_2, arg as Yd)
            8 -> U3_2.b(target as WindowInsets, arg as Context)
            9 -> o6_2.x(target as o6_2, arg as AdMetaInfo)
            10 -> we.a(target as we, arg as AdMetaInfo)
            // Each dialog call is skipped when sendDialog is null; the maximum becomes the size of
            // the list in arg.
            11 -> {(target as SelectedActivity).run {
                sendDialog?.setMessage(resources!!.getString(2131755436))
                sendDialog?.setProgressStyle(1)
                sendDialog?.setProgress(0)
                sendDialog?.show()
                // Back-key handling is delegated to a TransferKeyListener bound to this activity.
                sendDialog?.setOnKeyListener(TransferKeyListener(this))
                sendDialog?.setMax((arg as ArrayList<*>).size)
            }}
            12 -> {
                val holder = target as com.my.target.G_2
                val adView: View = holder.g
                val context = adView.context
                val content = holder.a
                holder.f = com.my.target.Z_2.a(content, 1, null, context)
                holder.d = WeakReference(adView)
                (arg as ProgressBar).visibility = View.GONE
                adView.visibility = View.VISIBLE
                holder.b?.f()
                val tracker = com.my.target.k_2(content.viewabilityStats, content.statistics, true)
                holder.b = tracker
                if (holder.i) {
                    tracker.d(adView)
                }
            }
            13 -> {
                // The current network type is read at run time and pushed to the tracker on
                // whichever thread runs this.
                val networkType = (target as NetworkTypeWatcher).currentType()
                (arg as BandwidthTracker).onNetworkTypeChanged(networkType)
            }
            14 -> {
                val report = arg as Report
                (target as ReportSink).submit(report)
            }
            else -> {
                with((target as AppCompatEditText)) {
                    // Both focus flags are set before requestFocus, which fails on a view that
                    // cannot take focus.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    val serviceName = StringCodec.decode("Hm5HdUxfVWUVaCdk", "6zySOCU4")
                    val service = (arg as o_2).getSystemService(serviceName)
                    // The keyboard is shown only when the looked-up service is an
                    // InputMethodManager; a null or other result is skipped.
                    if (service is InputMethodManager) {
                        service.showSoftInput(this, 0)
                    }
                }
            }
        }
    }
}
