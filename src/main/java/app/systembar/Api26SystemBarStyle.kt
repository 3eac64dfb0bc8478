package app.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.compat.StylerBase

/** Styler for API 26 and above: colors both bars and sets their appearance by their own dark flags. */
open class Api26SystemBarStyle(id: Int) : StylerBase(id) {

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
            statusBarDark -> statusBarStyle.darkColor
            else -> statusBarStyle.lightColor
        }
        window.navigationBarColor = when {
            navBarDark -> navigationBarStyle.darkColor
            else -> navigationBarStyle.lightColor
        }
        val insetsController = WindowInsetsControllerCompat(window, view)
        insetsController.isAppearanceLightStatusBars = !statusBarDark
        insetsController.isAppearanceLightNavigationBars = !navBarDark
    }
}
