/*
 * Dispatches one of fifteen deferred tasks selected by x, casting y and z to what that branch
 * needs. Kind 0 delivers a player message, 1 forwards a state change to a StateNotifier, and 2
 * runs a Callable into a future job. Kinds 3 to 11 hand their pair to static helpers, 12 prepares
 * and shows the search progress dialog, and 13 initializes an SdkSession. Any other value passes
 * an Event to an EventSink.
 */
package app.callbacks

import adsdk.SdkSession
import android.content.Context
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.D1_2
import com.inmobi.media.E1_2
import com.inmobi.media.J0_2
import com.inmobi.media.Ma_2
import com.inmobi.media.P0_2
import com.inmobi.media.S0_2
import com.inmobi.media.U3_2
import com.inmobi.media.p8_2
import com.inmobi.media.ub
import com.inmobi.media.we
import com.inmobi.media.za_2
import concurrency.FutureRunner
import drm.StateNotifier
import events.Event
import events.EventSink
import lambdas.Action
import listeners.SearchKeyListener
import mediautil.Logger
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import org.json.JSONObject

class DispatchRunnable(
    val x: Int,
    val y: Any?,
    val z: Any?
) : Runnable {
    override fun run() {
        when (this.x) {
            0 -> {
                val message = z as PlayerMessage
                // y is never used after this cast, but a value of another type still throws here.
                y as PlaybackInternal
                try {
                    synchronized(message) {

                    }
                    // markAsProcessed(true) sits in finally, so the message is marked done even
                    // when its handler throws.
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                }
                catch (exception: PlaybackException) {
                    // A PlaybackException is logged and then rethrown wrapped in RuntimeException,
                    // so it surfaces unchecked on the thread running this task.
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }
            1 -> {
                val change = y as StateNotifier.Change
                val state = change.state
                (z as StateNotifier).notifyState(state, change.payload)
            }
            2 -> {
                val callable = y as Callable<*>
                val completer = (z as FutureRunner.Job).owner
                // The callable's result completes the job's owner; if the callable throws an
                // Exception, the owner completes exceptionally instead, so the exception does not
                // escape run().
                try {
                    completer.set(callable.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            // Kinds 3 to 11 pass y and z unchanged to static helpers; kinds 10 and 11 reach two
            // overloads of we.a that differ only in z's type.
            3 -> E1_2.a(y as E1_2, z as InMobiAudio)
            4 -> J0_2.a(y as p8_2, z as S0_2)
            5 -> Ma_2.a(y as Ma_2, z as za_2)
            6 -> P0_2.b(y as S0_2, z as WeakReference<*>)
            7 -> S0_2.a(y as S0_2, z as JSONObject)
            8 -> {
                val context = z as Context
                U3_2.a(y as LinkedHashMap<*, *>, context)
            }
            9 -> ub.a(y as Action, z as ub)
            10 -> we.a(y as we, z as D1_2)
            11 -> we.a(y as we, z as Map<*, *>)
            12 -> {
                val searchActivity = y as SearchActivity
                // Every step re-checks q, so a null q makes the whole branch a no-op. Otherwise
                // the dialog gets its message, style value 1, zero progress, is shown, gets a key
                // listener, and last its maximum.
                if (searchActivity.q != null) {
                    searchActivity.q!!.setMessage(searchActivity.resources!!.getString(R.string.str_search_pg_message))
                }
                if (searchActivity.q != null) {
                    searchActivity.q!!.setProgressStyle(1)
                }
                if (searchActivity.q != null) {
                    searchActivity.q!!.setProgress(0)
                }
                if (searchActivity.q != null) {
                    searchActivity.q!!.show()
                }

                if (searchActivity.q != null) {
                    searchActivity.q!!.setOnKeyListener(SearchKeyListener(searchActivity, 0))
                }
                if (searchActivity.q != null) {
                    // z must be an ArrayList, and its size becomes the dialog's maximum; this is
                    // set after show().
                    searchActivity.q!!.setMax((z as ArrayList<*>).size)
                }
            }
            13 -> {
                val session = y as SdkSession
                val context = z as Context
                // Kind 13 uses z as the Context passed to initialize.
                session.initialize(context)
            }
            else -> {
                // Any x not matched above, negatives included, treats y as an EventSink and z as
                // the Event it accepts.
                val sink = y as EventSink
                val event = z as Event
                sink.accept(event)
            }
        }
    }
}
