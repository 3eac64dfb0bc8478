/*
 * Resolves each style's dark flag against the decor view's resources and picks a styler class by
 * the running API level. It then runs that styler's applyStyle before its adjustWindow.
 */
package app.systembar2

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window

object SystemBarHelper {
    private val opaqueWhite: Int = Color.argb(255, 255, 255, 255)

    private val opaqueDarkGray: Int = Color.argb(255, 27, 27, 27)

    fun applySystemBarStyles(
        window: Window,
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle
    ) {
        val decorView: View = window.decorView
        val isStatusDark: Boolean = statusBarStyle.isDarkTheme.invoke(decorView.resources)
        val isNavDark: Boolean = navigationBarStyle.isDarkTheme.invoke(decorView.resources)

        // Pick the styler matching the running API level
        val sdk = Build.VERSION.SDK_INT
        // Example: API 29 picks EdgeToEdgeStyler with transparent bars, API 28 picks
        // NoOpWindowStyler with the color-when-dark styling, and API 25 picks
        // PlainSystemBarStyler; every branch passes 15.
        val applier = if (sdk >= 30) {
            ImmersiveStyler(15)
        } else {
            if (sdk >= 29) {
               EdgeToEdgeStyler(15)
            } else {
                if (sdk >= 28) {
                    NoOpWindowStyler(15)
                } else {
                    if (sdk >= 26) {
                        NavBarSystemBarStyler(15)
                    } else {
                        PlainSystemBarStyler(15)
                    }
                }
            }
        }

        applier.applyStyle(statusBarStyle, navigationBarStyle, window, decorView, isStatusDark, isNavDark)
        applier.adjustWindow(window)
    }
}
