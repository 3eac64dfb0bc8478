/*
 * Editor-action listener that hides the soft keyboard on the search or done action, or on an Enter
 * key event, and reports that action as handled.
 */
package app.search.callbacks

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** The keyboard's search/done key closes the keyboard (the search itself follows the text). */
class HideKeyboardEditorListener : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null view returns false, leaving the action to the system's default handling.
        if (view == null) return false
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            // The as? cast leaves imm null when the service is not an InputMethodManager; the
            // action is still reported handled even though nothing is hidden.
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            return true
        }
        return false
    }
}
