package app.filetransfer.util

import android.app.Activity
import android.content.Context
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import strings.StringDecoder

class DebugHolder {
    companion object {
        /** The debug helper handed to the consent config (this companion). */
        @JvmStatic
        val helper: Companion
            get() = this

        fun logDebugTag(context: Context, value: String) {
            // The decoded tag is not used.
            StringDecoder.decode("F3dq","VjDmrJZL")
        }

        fun clearDebug(activity: Activity) {}

        /** Called when a screen opens; the debug panel keeps no per-screen state. */
        fun attach(activity: Activity) {}

        fun isDebugEnabled(activity: Activity): Boolean {
            return DebugPrefs.getInstance(activity).debugFlag
        }
    }
}
