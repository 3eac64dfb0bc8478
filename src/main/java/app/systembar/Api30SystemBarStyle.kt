package app.systembar

import android.view.Window
import android.view.WindowManager

/**
 * [Api29SystemBarStyle] with its own window attribute update for API 30 and above.
 */
class Api30SystemBarStyle(id: Int) : Api29SystemBarStyle(id) {

    override fun applyWindow(window: Window) {
        // Content may always lay out into the display cutout.
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
