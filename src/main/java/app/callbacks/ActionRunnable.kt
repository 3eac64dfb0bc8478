/*
 * Runs one of five deferred callbacks chosen by kind, reading target, arg1 and arg2 through casts
 * that differ per branch. A kind paired with the wrong argument types fails with
 * ClassCastException only when run() executes, not when the object is built.
 */
package app.callbacks

import android.app.Activity
import android.util.Pair
import android.view.View
import audio.BindingHost
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.inmobi.media.v6_2
import mediacommon.Format
import mediautil.DeviceUtil
import pangle.InitListener
import pangle.PangleAdapter
import source.MediaLoadData
import source.MediaSource

/**
 * The three Any? slots carry no type of their own; each branch of run() decides what they must
 * hold.
 */
class ActionRunnable(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects arg1 to be a Pair whose first is the Int index and whose second
                // is the ResultEntry, while arg2 may be null.
                val defaultProvider = (target as SourceList.ForwardingListener).owner
                val part = defaultProvider.eventHandler
                val mediaRequest = (arg1 as Pair<*, *>).first as Int

                val requestInfo = (arg1 as Pair<*, *>).second as MediaSource.ResultEntry
                val fileName = arg2 as MediaLoadData?
                val index = mediaRequest
                part.onDownstreamFormatChanged(index, requestInfo, fileName)
            }
            1 -> {
                val bindingHost = target as BindingHost
                val sdkInt = DeviceUtil.sdkInt
                val player = bindingHost.listener.owner
                player.analyticsCollector.onInputFormatChanged(arg1 as Format?, arg2 as ChannelWorker?)
            }
            2 -> {
                val activity = target as Activity
                val context = activity.applicationContext
                val listener = PangleAdapter.InitCallback(arg2 as InitListener?, activity)
                // The SDK is given the application context, while the callback wrapper keeps the
                // activity itself.
                PAGSdk.init(context, arg1 as PAGConfig?, listener)
            }
            3 -> {
                val controller: androidx.fragment.app.P_2 = target as androidx.fragment.app.f_2
                val info: androidx.fragment.app.f_2.b_2 = arg2 as androidx.fragment.app.f_2.a_2
                // The transition on arg1's view is ended before info.a() is called.
                controller.a.endViewTransition(arg1 as View?)
                info.a()
            }
            else -> {
                // Any kind other than 0 to 3, negative values included, lands here and needs two
                // String arguments.
                val uniqueTagId = arg1 as String
                val category = arg2 as String
                val logLines = target as v6_2
                v6_2.b(logLines, uniqueTagId, category)
            }

        }
    }
}
