package app.systembar

import android.view.Window
import app.attrs.AttributesHelper30

/**
 * [Api29SystemBarStyle] with its own window attribute update for API 30 and above.
 */
class Api30SystemBarStyle(id: Int) : Api29SystemBarStyle(id) {

    override fun applyWindow(window: Window) {
        AttributesHelper30.update(window.attributes)
    }
}
