/*
 * Forwards package-removed broadcasts to the listener given through setInteractionListener; it
 * must be set before the first broadcast, because reading the unset lateinit field throws.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 监听 应用 卸载监听广播
 */
class UnInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals("android.intent.action.PACKAGE_REMOVED", ignoreCase = false)) {
            // 接收卸载广播
            val packageName = intent.dataString
            brInteraction.onAppUninstalled(packageName)
        }
    }


    interface OnUninstallListener {
        fun onAppUninstalled(packageName: String?)
    }

    lateinit var brInteraction: OnUninstallListener

    fun setInteractionListener(brInteraction: OnUninstallListener) {
        this.brInteraction = brInteraction
    }
}
