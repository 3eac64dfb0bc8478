package app.filetransfer.util

import android.app.Activity
import android.content.Context
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs

class DebugHolder {
    companion object {
        fun logDebugTag(context: Context, value: String) {
            // The decoded tag is not used.
            la.b_2.b("F3dq","VjDmrJZL")
        }

        fun clearDebug(activity: Activity) {}

        fun isDebugEnabled(activity: Activity): Boolean {
            return DebugPrefs.holder.getInstance(activity).debugEnabled
        }
    }
}
