/*
 * Dialog key listener that acts only on the back key. It clears ShareHelper.enabled, disposes the
 * activity's pendingTask if it is still live, dismisses the transfer dialog, and returns true so
 * the key is consumed. Any other key returns false and is left to the dialog's own handling.
 */
package app.search.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import io.reactivex.disposables.Disposable;

import app.filetransfer.util.ShareHelper;

public final class MainBackKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public MainBackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int mode = MainActivity.DEFAULT_MODE;
        // 4 is the back key
        if (keyCode != 4) {
            return false;
        }
        // The flag is turned off before the task and dialog are touched, so it is already off when
        // dispose or dismissTransferDialog runs.
        ShareHelper.enabled = false;
        MainActivity mainActivity = this.activity;
        Disposable task = mainActivity.pendingTask;
        if (task != null && !task.isDisposed()) {
            Disposable currentTask = mainActivity.pendingTask;
            if (currentTask != null) {
                currentTask.dispose();
            }
        }
        mainActivity.dismissTransferDialog();
        return true;
    }
}
