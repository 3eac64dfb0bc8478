package app.systembar

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * [Api28SystemBarStyle] that draws a bar transparent when its [SystemBarStyle.colorEnabled] is 0
 * and applies extra window settings.
 */
open class Api29SystemBarStyle(id: Int) : Api28SystemBarStyle(id) {

    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navBarDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = when {
            statusBarStyle.colorEnabled == Color.TRANSPARENT -> Color.TRANSPARENT
            statusBarDark -> statusBarStyle.darkColor
            else -> statusBarStyle.lightColor
        }
        window.navigationBarColor = when {
            navigationBarStyle.colorEnabled == Color.TRANSPARENT -> Color.TRANSPARENT
            navBarDark -> navigationBarStyle.darkColor
            else -> navigationBarStyle.lightColor
        }
        // No contrast scrim over the status bar; over the navigation bar only when it has no colour of its own.
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = navigationBarStyle.colorEnabled == Color.TRANSPARENT
        val insetsController = WindowInsetsControllerCompat(window, view)
        insetsController.isAppearanceLightStatusBars = !statusBarDark
        insetsController.isAppearanceLightNavigationBars = !navBarDark
    }
}
