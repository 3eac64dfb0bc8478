/*
 * A global-layout listener that runs watcher.check on every layout pass, which is how the watcher
 * notices keyboard changes.
 */
package keyboard

import android.view.ViewTreeObserver

/** Every layout pass of the window lets the [watcher] look again whether the keyboard is open. */
class KeyboardLayoutListener(@JvmField val watcher: KeyboardWatcher) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        watcher.check()
    }
}
