/*
 * Draws content behind both system bars. The decor stops fitting system windows, both bar colors
 * become transparent, edge-to-edge is enabled and translucent flags are cleared. Only then does an
 * insets controller for the running API level receive the dark flags. adjustWindow is inherited as
 * a no-op from NoOpWindowStyler.
 */
package app.systembar2

import app.edge.EdgeToEdgeUtils
import app.windowflags.WindowFlagsHelper
import android.os.Build
import android.view.View
import android.view.Window
import app.util.AppHelpers
import app.view.Api26InsetsController
import app.view.Api30InsetsController
import app.view.InsetsHelper
import app.view.LegacyInsetsController
import app.view.WindowCompat

open class EdgeToEdgeStyler(value: Int) : NoOpWindowStyler(value) {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusDark: Boolean,
        navDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = 0
        window.navigationBarColor = 0

        EdgeToEdgeUtils.enableEdgeToEdge(window)
        WindowFlagsHelper.clearTranslucentFlags(window)


        val  api: InsetsHelper = InsetsHelper(view)
        // Api30InsetsController wraps the platform insets controller and also needs the window;
        // lower levels get controllers built from the window itself, all used only through
        // AppHelpers.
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

        // Both flags are inverted, so a dark status bar leads to setPaused(false) and a light one
        // to setPaused(true); the navigation bar goes the same way through setEnabled.
        appHelpers.setPaused(!statusDark)
        appHelpers.setEnabled(!navDark)


    }
}
