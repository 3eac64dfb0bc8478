package app.receiver2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import strings.StringDecoder
class PackageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action == StringDecoder.decode("", "")) {
            listener.onDataString(intent.dataString)

        }

    }

    lateinit var listener: DataStringListener

    interface DataStringListener {
        fun onDataString(dataString: String?)
    }
}
