/*
 * Dialog key listener for SelectedActivity. On the back key, it disposes the presenter's observer
 * if it is still live, then calls dismissLoading and returns true to consume the key. Any other
 * key returns false and nothing is touched.
 */
package app.search.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;

import io.reactivex.disposables.Disposable;

public final class SelectedBackKeyListener implements DialogInterface.OnKeyListener {
    public final SelectedActivity activity;

    public SelectedBackKeyListener(SelectedActivity selectedActivity) {
        this.activity = selectedActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 4 is the back key
        if (keyCode != 4) {
            return false;
        }
        SelectedActivity selectedActivity = this.activity;
        // The presenter and its task may each be null; a task already disposed is left alone.
        if (selectedActivity.getPresenter() != null) {
            // getPresenter is called a second time here, so it must return the same non-null
            // presenter it returned in the check above.
            Disposable task = selectedActivity.getPresenter().observer;
            if (task != null && !task.isDisposed()) {
                task.dispose();
            }
        }
        // dismissLoading runs whether or not a task was disposed.
        selectedActivity.dismissLoading();
        return true;
    }
}
