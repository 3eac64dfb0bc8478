/*
 * Gives each system bar its style's color only when that bar is dark, leaves it transparent
 * otherwise and lays content out behind the bars. It then hands the inverted dark flags to an
 * insets controller chosen by API level. NoOpWindowStyler extends this class, and EdgeToEdgeStyler
 * and ImmersiveStyler extend it in turn through that class.
 */
package app.systembar2

import android.os.Build
import android.view.View
import android.view.Window
import app.util.AppHelpers
import app.util.ToastUtil
import app.view.Api26InsetsController
import app.view.Api30InsetsController
import app.view.InsetsHelper
import app.view.LegacyInsetsController
import app.view.WindowCompat

open class NavBarSystemBarStyler(value: Int) : ToastUtil(value) {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusDark: Boolean,
        navDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Example: with statusDark true and an opaque gray statusBarStyle.color, the status bar
        // becomes that gray; with statusDark false it gets 0, fully transparent.
        window.statusBarColor = if (statusDark) {
            statusBarStyle.color
        } else {
            0
        }
        window.navigationBarColor = if (navDark) {
            navigationBarStyle.color
        } else {
            0
        }
        val  api: InsetsHelper = InsetsHelper(view)
        val appHelpers: AppHelpers = if (Build.VERSION.SDK_INT >= 30) {
            val encaseInsets: Api30InsetsController = Api30InsetsController(window.insetsController, api)
            encaseInsets.window = window
            encaseInsets

        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                Api26InsetsController(window, api)
            } else {
                LegacyInsetsController(window, api)
            }
        }

        appHelpers.setPaused(!statusDark)
        appHelpers.setEnabled(!navDark)


    }
}
