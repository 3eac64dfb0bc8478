/*
 * Applies the stored theme before the activity is created. onCreate reads the mode from
 * ThemeSettings, caches it in `to` through setThemeMode, and picks a style and a navigation bar
 * colour. It then calls BaseActivity.onCreate, so the layout is inflated with that theme. A
 * ThemeChangedEvent delivered on the main thread recreates the activity unless shouldRecreate
 * returns false, and the new instance picks up the mode stored at that point.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.base

import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ThemeChangedEvent
import bravania.shareapps.filetransfer.shareit.bluetooth.common.prefs.ThemeSettings
import bravania.shareapps.filetransfer.shareit.bluetooth.common.theme.ThemeMode

import f.x.v

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseThemeActivity : BaseActivity() {
    var to: ThemeMode = ThemeMode.LIGHT_MODE
    var recreateOnChange = true
    open fun setThemeMode(mode: ThemeMode) {
        to = mode
    }

    open fun getThemeMode(): ThemeMode {
        return to
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate inflates the layout; any mode other than
        // DARK_MODE falls back to AppTheme.
        setThemeMode(ThemeSettings.getInstance(this).themeMode)
        when (ThemeSettings.getInstance(this).themeMode) {
            ThemeMode.DARK_MODE -> setTheme(R.style.ThemeDark_MainActivity)
            else -> setTheme(R.style.AppTheme)
        }
        when (ThemeSettings.getInstance(this).themeMode) {
            // Only LIGHT_MODE gets the shallow gray bar; every other mode uses
            // navigation_bar_color.
            ThemeMode.LIGHT_MODE -> {
                //Set black status bar text when using light theme
                v.a(this)
                setNavigationBarColor(this, resources.getColor(R.color.shallow_gray))
            }
            else -> setNavigationBarColor(this, resources.getColor(R.color.navigation_bar_color))
        }
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: ThemeChangedEvent) {
        if (shouldRecreate()) {
            recreate()
        }
    }

    /**
     * Setting recreateOnChange to false, or overriding this, keeps the activity alive across theme
     * changes.
     */
    open fun shouldRecreate(): Boolean {
        return recreateOnChange
    }

    open fun setNavigationBarColor(activity: AppCompatActivity, navigationColor: Int) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = navigationColor
        }
    }
}
