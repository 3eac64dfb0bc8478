package app.filetransfer.util

import android.content.Intent
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity
import app.base.ThemedActivity
import app.event.FinishEvent
import strings.StringDecoder
class RestartAppAction(val context: ThemedActivity) {

    fun restart() {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(FinishEvent())
            val app = App.instance
            app?.let { instance ->
                val activityStack = instance.activityStack
                try {
                    while (activityStack.value.isNotEmpty()) {
                        val pop = activityStack.value.pop()
                        if (!pop.isFinishing && !pop.isDestroyed) {
                            pop.finish()
                        }
                    }
                } catch (e: Exception) {
                    return
                }

            }
        } catch (e: Exception) {
            return
        }

        try {
            val intent = Intent(StringDecoder.decode("", ""))
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)

            try {
                val splashIntent = Intent(context, SplashActivity::class.java)
                context.startActivity(splashIntent)
            } catch (e: Exception) {
            }
            context.overridePendingTransition(0, 0)
        } catch (e: Exception) {
        }
    }
}
