/*
 * Decides the apps warning from the selection and a stored flag. With no app entry (type 1) there
 * is no warning; otherwise the flag, false by default, decides. turnOff sets the flag to true.
 */
package config

import app.core.AppContextHolder
import app.filetransfer.util.PrefsUtil
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App

/**
 * The pre-share warning about apps (AppsWarningDialog): shown when the selection holds an app and
 * the user has not asked to stop seeing it.
 */
object WarningConfig {
    const val KEY_NO_WARNING = "apps_warning_off"

    @JvmStatic
    fun shouldShowWarning(): Boolean {
        if (App.appItems.none { it.contentItemType == 1 }) {
            return false
        }
        // Without a context the preference cannot be read, so the warning is shown.
        val context = AppContextHolder.context ?: return true
        return !PrefsUtil.getInstance(context).prefs.getBoolean(KEY_NO_WARNING, false)
    }

    @JvmStatic
    fun turnOff() {
        val context = AppContextHolder.context ?: return
        PrefsUtil.getInstance(context).prefs.edit().putBoolean(KEY_NO_WARNING, true).apply()
    }
}
