/*
 * Text watcher on the search box that acts only after each edit: it updates the clear icon,
 * cancels any running search, and queues a new one.
 */
package app.search.callbacks

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/** Typing in the search box: the clear icon follows the text, and the search runs again once typing pauses. */
class SearchTextWatcher(@JvmField val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // TextUtils.isEmpty treats a null Editable as empty, so the icon is hidden then too.
        activity.clearIcon.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
        // The previous search is cancelled first; the new one is only queued through
        // delayedRunner, which calls activity.search later.
        activity.cancelSearch()
        activity.updateResultVisibility()
        activity.clearResultsIfIdle()
        activity.delayedRunner.schedule { activity.search(activity) }
    }
}
