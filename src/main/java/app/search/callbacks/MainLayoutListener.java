/*
 * Global layout listener that hands its MainActivity to a CheckAppScrollOffsetTask and launches
 * that task through TaskLauncher in a scope from ScopeFactory.create.
 */
package app.search.callbacks;

import android.view.ViewTreeObserver;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import async.ScopeFactory;
import async.TaskLauncher;

public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int mode = MainActivity.DEFAULT_MODE;
        // A new scope and task are created on each call; no earlier one is reused here.
        MainActivity mainActivity = this.activity;
        // starts the scroll offset check after each layout pass
        TaskLauncher.launch(ScopeFactory.create(), null, new CheckAppScrollOffsetTask(mainActivity, null), 3);
    }
}
