package app.systembar

import android.view.Window
import app.attrs.AttributesHelper28

/**
 * [Api26SystemBarStyle] that additionally updates the window's layout attributes.
 */
open class Api28SystemBarStyle(id: Int) : Api26SystemBarStyle(id) {

    override fun applyWindow(window: Window) {
        when {
            else -> AttributesHelper28.update(window.attributes)
        }
    }
}
