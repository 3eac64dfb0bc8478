package app.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.compat.StylerBase

/**
 * Styler for API levels below 26: colors the status bar by its dark flag and always uses the
 * navigation bar's dark color.
 */
class BaseSystemBarStyle(id: Int) : StylerBase(id) {

    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navBarDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            when {
                statusBarDark -> statusBarStyle.darkColor
                else -> statusBarStyle.lightColor
            }
        window.navigationBarColor = navigationBarStyle.darkColor
        val insetsController = WindowInsetsControllerCompat(window, view)
        insetsController.isAppearanceLightStatusBars = !statusBarDark
    }
}
