/*
 * Describes the two steps of styling a system bar: applying the styles with resolved dark flags,
 * then adjusting the window. SystemBarHelper calls its same-named methods in this order.
 */
package app.systembar2

import android.view.View
import android.view.Window

interface SystemBarApplier {
    fun adjustWindow(window: Window)
    fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isStatusDark: Boolean,
        isNavDark: Boolean
    )
}
