/*
 * Keyboard listener that keeps the search screen's bottom bar in step with the keyboard state and
 * with App.appItems.
 */
package app.search.callbacks

import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import keyboard.KeyboardWatcher

/** While the keyboard is open the selection bar stays hidden; when it closes the bar shows again if something is selected. */
class SearchActivityRef(@JvmField val activity: SearchActivity) : KeyboardWatcher.Listener {
    override fun onKeyboardChanged(visible: Boolean) {
        // Records the keyboard state on the activity so the activity's other code can read it.
        activity.keepBottomBarHidden = visible
        if (visible) {
            activity.bottomBar.visibility = View.GONE
        } else {
            // The bar shows only when App.appItems holds at least one item; an empty list keeps it
            // gone.
            activity.bottomBar.visibility = if (App.appItems.size > 0) View.VISIBLE else View.GONE
        }
    }
}
