/*
 * Behaves exactly like EdgeToEdgeStyler, since its adjustWindow override is as empty as the
 * inherited one.
 */
package app.systembar2

import android.view.Window

class ImmersiveStyler(value: Int) : EdgeToEdgeStyler(value) {
    @Override
    override fun adjustWindow(window: Window) {
    }
}
