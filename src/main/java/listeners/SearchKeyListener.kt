/*
 * Any key other than back returns false and is left to the dialog's default handling. For back,
 * the task is reached through activity.presenter.prepareObserver, and dismissLoadingDialog runs
 * even when there was no task to stop.
 */
package listeners

import android.content.DialogInterface
import android.view.KeyEvent
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

/**
 * On the back key, cancels the search screen's running preparation of the items to send and closes
 * its progress dialog.
 */
class SearchKeyListener(val activity: SearchActivity, val kind: Int) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key code is checked, not the action, so a down or an up event on its own
        // triggers the cancel.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        // The state and its task may each be null; a task already disposed is left alone.
        val task = activity.presenter?.prepareObserver
        if (task != null && !task.isDisposed) {
            task.dispose()
        }
        activity.dismissLoadingDialog()
        // Returning true consumes the back press so the dialog's own cancel is skipped.
        return true
    }
}
