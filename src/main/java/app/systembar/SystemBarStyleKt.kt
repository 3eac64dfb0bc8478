package app.systembar

import android.graphics.Color
import android.os.Build
import android.view.Window

private val lightBarColor = Color.argb(255, 255, 255, 255)

private val darkBarColor = Color.argb(255, 27, 27, 27)

/**
 * Applies [statusBarStyle] and [navigationBarStyle] to this [Window]'s system bars, using the
 * [SystemBarStyler] that matches the running API level.
 *
 * @param statusBarStyle Colors and dark check for the status bar.
 * @param navigationBarStyle Colors and dark check for the navigation bar.
 */
public fun Window.applyStyles(
    statusBarStyle: SystemBarStyle,
    navigationBarStyle: SystemBarStyle
) {
    val view = decorView
    val statusBarDark = statusBarStyle.lightCheck(view.resources)
    val navBarDark = navigationBarStyle.lightCheck(view.resources)

    val systemBarStyler: SystemBarStyler = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30SystemBarStyle(14)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Api29SystemBarStyle(14)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Api28SystemBarStyle(14)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Api26SystemBarStyle(14)
        else -> BaseSystemBarStyle(14)
    }
    systemBarStyler.applyStyle(statusBarStyle, navigationBarStyle, this, view, statusBarDark, navBarDark)
    systemBarStyler.applyWindow(this)
}
