package app.systembar

import android.view.Window
import android.view.WindowManager

/**
 * [Api26SystemBarStyle] that additionally updates the window's layout attributes.
 */
open class Api28SystemBarStyle(id: Int) : Api26SystemBarStyle(id) {

    override fun applyWindow(window: Window) {
        when {
            // Content may lay out into the display cutout on the short edges.
            else -> window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
