package bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug

import android.content.Context
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
class DebugPrefs(context: Context) {
    var enabledFlag = false
    var debugFlag = false
    var flagA = false
    var flagB = false
    var primaryValue: String? = ""
    var secondaryValue: String? = ""
    var tertiaryValue: String? = ""
    var quaternaryValue: String? = ""

    companion object InstanceProvider {
        @Volatile
        private var instance: DebugPrefs? = null
        fun getInstance(context: Context): DebugPrefs {
            var obj = instance
            if (obj == null) {
                synchronized(InstanceProvider) {
                    obj = instance
                    if (obj == null) {
                        obj = DebugPrefs(context)
                        instance = obj
                    }
                }
            }
            return obj!!
        }


    }

    init {
        val prefsUtil = PrefsUtil.getInstance(context)
        val sharedPreferences = prefsUtil.prefs
        sharedPreferences.getBoolean(StringDecoder.decode("", ""), false)
        val prefsUtil2 = PrefsUtil.getInstance(context)
        val sharedPreferences2 = prefsUtil2.prefs
        sharedPreferences2.getBoolean(StringDecoder.decode("", ""), false)

        primaryValue = PrefsUtil.getInstance(context).prefs.getString(
            StringDecoder.decode("", ""),
            ""
        )

        secondaryValue = PrefsUtil.getInstance(context).prefs.getString(
            StringDecoder.decode("", ""),
            ""
        )

        tertiaryValue = PrefsUtil.getInstance(context).prefs.getString(
            StringDecoder.decode("", ""),
            ""
        )

        quaternaryValue = PrefsUtil.getInstance(context).prefs.getString(
            StringDecoder.decode("", ""),
            ""
        )

        enabledFlag =
            PrefsUtil.getInstance(context).prefs.getBoolean(StringDecoder.decode("", ""), false)

        PrefsUtil.getInstance(context).prefs
            .getString(StringDecoder.decode("", ""), "")

        PrefsUtil.getInstance(context).prefs
            .getString(StringDecoder.decode("", ""), "")

        debugFlag =
            PrefsUtil.getInstance(context).prefs.getBoolean(StringDecoder.decode("", ""), false)
        PrefsUtil.getInstance(context).prefs
            .getString(StringDecoder.decode("", ""), "")
        PrefsUtil.getInstance(context).prefs
            .getString(StringDecoder.decode("", ""), "")

        flagA = PrefsUtil.getInstance(context).prefs
            .getBoolean(StringDecoder.decode("", ""), false)

        flagB =
            PrefsUtil.getInstance(context).prefs
                .getBoolean(StringDecoder.decode("", ""), false)
    }
}
