/*
 * Process-wide holder of the light or dark choice. The choice is read once from private
 * preferences when the instance is built, and written back on each change. setTheme saves with
 * apply and posts RecreateEvent on the default EventBus. getInstance builds the single instance
 * lazily, with double-checked locking on a volatile field.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.event.RecreateEvent
import org.greenrobot.eventbus.EventBus

/** The theme mode of the app (light is the default). */
typealias ThemeMode = ThemeManager.Theme

/**
 * Keeps the chosen theme (light or dark) in the app's preferences; changing it makes the themed
 * screens recreate themselves (RecreateEvent).
 */
class ThemeManager private constructor(context: Context) {

    enum class Theme {
        LIGHT, DARK;

        companion object {
            /** The default mode. */
            @JvmField
            val DEFAULT = LIGHT
        }
    }

    /**
     * The preferences come from applicationContext, so the long-lived instance does not keep the
     * context it was first given.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmField
    var theme: Theme = if (prefs.getBoolean(KEY_DARK, false)) Theme.DARK else Theme.LIGHT

    val mode: Theme
        get() = theme

    val isDark: Boolean
        get() = theme == Theme.DARK

    fun isDarkMode(): Boolean = isDark

    fun setTheme(activity: Activity, mode: Theme) {
        // Setting the current theme again returns early, with no write and no RecreateEvent.
        if (theme == mode) return
        theme = mode
        prefs.edit().putBoolean(KEY_DARK, mode == Theme.DARK).apply()
        EventBus.getDefault().post(RecreateEvent())
    }

    companion object {
        private const val PREFS_NAME = "theme_prefs"
        private const val KEY_DARK = "dark_mode"

        @JvmField
        val handler = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: ThemeManager? = null

        @JvmStatic
        fun getInstance(context: Context): ThemeManager =
            instance ?: synchronized(this) {
                // This second check, made inside the lock, stops two threads that both passed the
                // first check from building two instances.
                instance ?: ThemeManager(context).also { instance = it }
            }

        @JvmStatic
        fun get(context: Context): ThemeManager = getInstance(context)
    }
}
