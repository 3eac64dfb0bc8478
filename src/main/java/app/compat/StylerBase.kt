/*
 * Base system bar styler that keeps an id, exposed to Java as a plain field. Its applyWindow does
 * nothing, and subclasses override it.
 */
package app.compat

import android.view.Window
import app.systembar.SystemBarStyler

/** Base of the per-API system bar stylers: nothing more to adjust on the window by default. */
abstract class StylerBase(@JvmField val id: Int) : SystemBarStyler {
    override fun applyWindow(window: Window) {}
}
