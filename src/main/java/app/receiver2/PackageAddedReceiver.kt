package app.receiver2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import packageevents.AddAppEvent as PackageEvent
import logging.AdLogger
import org.greenrobot.eventbus.EventBus
import prefs.LanguagePrefs
import strings.StringDecoder
class PackageAddedReceiver : BroadcastReceiver() {
    lateinit var activity: MainActivity

    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action == StringDecoder.decode("", "")) {
            val dataString = intent.dataString
            val activity = this.activity
            // 去掉 "package:" 前缀，得到包名
            val lastIndexOf = dataString!!.substring(8, dataString.length)
            EventBus.getDefault().post(PackageEvent(lastIndexOf))
            val addApp = try {
                val packageInfo = activity.packageManager.getPackageInfo(lastIndexOf, 0)
                LanguagePrefs.addApp(activity, packageInfo) ?: return
            } catch (ex: Exception) {
                ex.printStackTrace()
                AdLogger.recordException(ex)
                return
            }
            synchronized(App.pendingList!!) {
                val pendingList = App.pendingList!!.firstOrNull { it.apkName == addApp.apkName }
                pendingList ?: run {
                    App.pendingList!!.add(addApp)
                }

            }
        }

    }
}
