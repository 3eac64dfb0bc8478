package app.systembar

import android.view.View
import android.view.Window

/**
 * Updates a [Window]'s system bar colors & appearance.
 */
interface SystemBarStyler {

    /** Implementation should set system appearance for [window]'s status & navigation bars. */
    fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navBarDark: Boolean
    )

    /** Makes final adjustments to [window] after its bars were styled. */
    fun applyWindow(window: Window)
}
