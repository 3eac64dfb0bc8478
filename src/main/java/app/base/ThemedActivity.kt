/*
 * Extends BaseActivity with a light or dark theme read from ThemeManager. The style is applied
 * before the base onCreate inflates the layout, a RecreateEvent rebuilds the activity so a theme
 * change takes effect, and the system bar styles follow the current dark setting.
 */
package app.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge as applyEdgeToEdge
import androidx.core.content.ContextCompat
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.event.RecreateEvent
import app.theme.ThemeManager
import app.theme.ThemeMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ThemedActivity : BaseActivity() {
    /**
     * Snapshot of the theme at creation; it stays DARK until onCreate reads ThemeManager.
     */
    var themeMode = ThemeMode.DARK

    val autoRecreate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        themeMode = ThemeManager.getInstance(this).theme

        // LIGHT picks the light style; any other mode, including DARK, uses the default style.
        val themeRes = when (ThemeManager.getInstance(this).theme) {
            ThemeMode.LIGHT -> R.style.Theme_MyApplication_Light
            else -> R.style.Theme_MyApplication
        }
        // Must come before super.onCreate, because BaseActivity.onCreate calls setContentView and
        // views inflated before setTheme would use the old theme.
        setTheme(themeRes)

        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: RecreateEvent) {
        if (autoRecreate) {
            // autoRecreate is a constant true, so every RecreateEvent recreates the activity. This
            // reruns onCreate, which picks up the current theme.
            recreate()
        }
    }

    // ThemedActivity 전용 확장
    override fun enableEdgeToEdge() {
        val isDark = ThemeManager.getInstance(this).isDark

        // Below API 26 the navigation bar is filled with the background color instead of being
        // left transparent.
        val barColor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ContextCompat.getColor(this, R.color.background)
        } else Color.TRANSPARENT

        if (isDark) {
            applyEdgeToEdge(
                SystemBarStyle.dark(Color.TRANSPARENT),
                SystemBarStyle.dark(barColor))
        } else {
            applyEdgeToEdge(
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.light(Color.TRANSPARENT, barColor))
        }
    }
}
