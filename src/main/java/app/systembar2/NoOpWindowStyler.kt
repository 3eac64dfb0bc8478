/*
 * Keeps NavBarSystemBarStyler's bar styling but makes adjustWindow do nothing, and serves as the
 * base of EdgeToEdgeStyler.
 */
package app.systembar2

import android.view.Window

open class NoOpWindowStyler(value: Int) : NavBarSystemBarStyler(value) {
    override fun adjustWindow(window: Window) {
    }
}
