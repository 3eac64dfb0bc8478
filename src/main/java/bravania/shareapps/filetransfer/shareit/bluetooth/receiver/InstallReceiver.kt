/*
 * Forwards package-added broadcasts to the listener given through setInstallListener; it must be
 * set before the first broadcast, because reading the unset lateinit field throws.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 监听 应用 安装监听广播
 * android.intent.action.PACKAGE_ADDED
 */
class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals("android.intent.action.PACKAGE_ADDED", ignoreCase = false)) {
            // 接收安装广播
            val packageName = intent.dataString
            installApp.onAppInstalled(packageName)
        }
    }

    lateinit var installApp: OnInstallListener

    fun setInstallListener(installApp: OnInstallListener) {
        this.installApp = installApp
    }

    interface OnInstallListener {
        fun onAppInstalled(packageName: String?)
    }
}
