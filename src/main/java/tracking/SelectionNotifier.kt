/*
 * Singleton with one static entry point. Contexts that are not activities get no feedback, and
 * neither do activities that are finishing or destroyed.
 */
package tracking

import android.content.Context
import android.view.HapticFeedbackConstants
import android.app.Activity

/**
 * Feedback given when the user adds an item to the selection: a short key-press haptic on the
 * screen's window (no extra permission; nothing happens without a window).
 */
object SelectionNotifier {
    @JvmStatic
    fun onItemSelected(context: Context?) {
        val activity = context as? Activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Safe calls end quietly when the window or its decor view is null.
        activity.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
