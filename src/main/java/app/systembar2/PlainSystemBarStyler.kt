/*
 * Styles the bars for the API levels below 26 for which SystemBarHelper picks it. The status bar
 * takes its style's color only when dark, while the navigation bar always takes its style's color.
 * Only the status flag reaches the insets controller.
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

class PlainSystemBarStyler(value: Int) : ToastUtil(value) {

    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusDark: Boolean,
        navDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (statusDark) {
            statusBarStyle.color
        } else {
            0
        }
        // Unlike NavBarSystemBarStyler, navDark is not consulted here, so a light navigation bar
        // is not switched to transparent.
        window.navigationBarColor = navigationBarStyle.color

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

        // setEnabled is not called, so navDark has no effect anywhere in this method.
        appHelpers.setPaused(!statusDark)

    }


}
