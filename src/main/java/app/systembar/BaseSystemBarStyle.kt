package app.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import app.compat.InsetsControllerImpl
import app.compat.StylerBase
import app.view.Api26InsetsController
import app.view.Api30InsetsController
import app.view.InsetsHelper
import app.view.LegacyInsetsController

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
        val insetsHelper = InsetsHelper(view)
        val insetsController: InsetsControllerImpl =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    Api30InsetsController(window.insetsController, insetsHelper).apply {
                        this.window = window
                    }
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Api26InsetsController(window, insetsHelper)
                }

                else -> LegacyInsetsController(window, insetsHelper)
            }
        insetsController.setAppearanceLightStatusBars(!statusBarDark)
    }
}
