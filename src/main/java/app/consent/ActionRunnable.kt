package app.consent

import android.content.Context
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.actions.ActionTask
import app.callbacks2.ToggleCallback
import app.channel.ChannelWorker
import app.popup.PopupController
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import com.inmobi.media.A7_2
import com.inmobi.media.E6_2
import com.inmobi.media.M1_2
import com.inmobi.media.T7_2
import com.inmobi.media.Ya_2
import com.inmobi.media.ic
import com.inmobi.media.l9_2
import com.inmobi.media.m6
import com.inmobi.media.q2
import com.inmobi.media.v6_2
import com.my.target.k_2

/** Runs one of several deferred actions on [target], chosen by [type]. */
class ActionRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as ToggleCallback).onStart()
            1 -> with(target as ComponentActivity.e_2) {
                b?.run()
                b = null
            }
            2 -> with(target as ProcessLifecycleOwner) {
                if (resumedCounter == 0) {
                    pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (startedCounter == 0 && pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    stopSent = true
                }
            }
            3 -> A7_2.a(target as A7_2)
            4 -> E6_2.b(target as E6_2)
            5 -> M1_2.c(target as M1_2)
            6 -> T7_2.a(target as T7_2)
            7 -> Ya_2.a(target as Context)
            8 -> ic.a(target as ic)
            9 -> l9_2.a(target as l9_2)
            10 -> m6.d(target as m6)
            11 -> q2.a(target as WebView)
            12 -> v6_2.a(target as v6_2)
            13 -> (target as Toolbar).n()
            14 -> with(target as ChannelWorker) {
                dispatcher.dispatch(ActionTask(this, 9))
            }
            15 -> with(target as MainActivity) {
                totalSizeLabel.value.text =
                    resources!!.getString(R.string.text_total_size_items, App.appItems!!.size)
            }
            16 -> (target as k_2).c()
            else -> with(target as PopupController) {
                val isShowing = popupView.isPopupShowing
                onPopupStateChanged(isShowing)
                popupShowing = isShowing
            }
        }
    }
}
