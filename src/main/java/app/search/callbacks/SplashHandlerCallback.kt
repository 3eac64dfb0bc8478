/*
 * Handler.Callback that routes splash messages by comparing msg.what with message codes held on
 * the activity.
 */
package app.search.callbacks

import android.os.Handler
import android.os.Message
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity

/**
 * Messages of the splash handler: 0x3E9 starts the splash ad (and the scan of installed apps);
 * 0x3EA/0x3EB (restricted devices, sent after the window got focus) do the same while the window
 * still has focus. Messages that arrive once the splash is finishing are ignored.
 */
class SplashHandlerCallback(private val activity: SplashActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Returning true while the activity is finishing or destroyed marks every message handled,
        // so none reaches the Handler's own handleMessage.
        if (activity.isFinishing || activity.isDestroyed) return true
        // The branches compare against activity properties read at handling time; codes that match
        // no branch return false, so the Handler's own handleMessage gets them.
        when (msg.what) {
            activity.msgSplash -> {
                activity.loadInstalledApps()
                activity.showSplashAd()
            }
            activity.msgFirst, activity.msgSecond -> {
                // Focus is checked when the message is handled, so a message that arrives after
                // focus is lost shows nothing.
                if (activity.windowFocused) activity.showSplashAd()
            }
            else -> return false
        }
        return true
    }
}
