package bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug

import android.content.Context
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
class DebugPrefs(context: Context) {
    @JvmField
    var enabledFlag = false
    @JvmField
    var debugFlag = false
    @JvmField
    var flagA = false
    @JvmField
    var flagB = false
    @JvmField
    var primaryValue: String? = ""
    @JvmField
    var secondaryValue: String? = ""
    @JvmField
    var tertiaryValue: String? = ""
    @JvmField
    var quaternaryValue: String? = ""

    /** The four ad-config values, as AdConfigSelectionListener names them. */
    var objectReference: String?
        get() = primaryValue
        set(value) { primaryValue = value }
    var objectReference2: String?
        get() = secondaryValue
        set(value) { secondaryValue = value }
    var objectReference3: String?
        get() = tertiaryValue
        set(value) { tertiaryValue = value }
    var objectReference4: String?
        get() = quaternaryValue
        set(value) { quaternaryValue = value }

    /** The three debug-screen switches, as DebugAdActivity names them. */
    val firstSwitchChecked: Boolean get() = enabledFlag
    val secondSwitchChecked: Boolean get() = flagA
    val thirdSwitchChecked: Boolean get() = flagB

    companion object InstanceProvider {
        /** The accessor as callers name it: `DebugPrefs.holder.getInstance(context)`. */
        @JvmField
        val holder: InstanceProvider = this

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

        /** The accessor as the banner managers name it. */
        @JvmStatic
        fun init(context: Context): DebugPrefs = getInstance(context)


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
