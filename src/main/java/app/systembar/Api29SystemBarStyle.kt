package app.systembar

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import app.compat.InsetsControllerImpl
import app.edge.EdgeToEdgeUtils
import app.flags.WindowFlagsHelper
import app.view.Api26InsetsController
import app.view.Api30InsetsController
import app.view.InsetsHelper
import app.view.LegacyInsetsController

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
        EdgeToEdgeUtils.update(window)
        WindowFlagsHelper.update(window)
        val insetsHelper = InsetsHelper(view)
        val insetsController: InsetsControllerImpl = when {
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
        insetsController.setAppearanceLightNavigationBars(!navBarDark)
    }
}
