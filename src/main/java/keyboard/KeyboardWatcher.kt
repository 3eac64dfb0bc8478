/*
 * check compares the window's visible frame with the root view's height. It calls listener only
 * when the keyboard state flips. rootView must be set first, and KeyboardLayoutListener runs
 * check.
 */
package keyboard

import android.graphics.Rect
import android.view.View

/** Tells [listener] when the soft keyboard opens or closes, judged from the visible part of [rootView]. */
class KeyboardWatcher {
    interface Listener {
        fun onKeyboardChanged(visible: Boolean)
    }

    @JvmField
    var rootView: View? = null

    @JvmField
    var listener: Listener? = null

    @JvmField
    var keyboardVisible = false

    fun check() {
        val root = rootView ?: return
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.rootView.height
        // The keyboard counts as open when more than a quarter of the height is hidden. For
        // example, a height of 2000 with a frame bottom of 1200 hides 800, which is more than 500.
        // A height of 0 before layout counts as closed.
        val visible = height > 0 && height - frame.bottom > height / 4
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            listener?.onKeyboardChanged(visible)
        }
    }
}
