/*
 * Consumer that, after an operation on one transfer file, refreshes that file's row on the receive
 * screen, updates the totals, and saves the task and screen state.
 */
package app.task;

import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import io.reactivex.functions.Consumer;

/** After a file's state was changed on a command from the sender: refresh its row, the totals and the saved state. */
public final class TaskResultConsumer implements Consumer<Object> {
    public final ReceiveActivity activity;
    public final TransferFile task;

    public TaskResultConsumer(ReceiveActivity activity, TransferFile task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void accept(Object result) {
        // A null task, or a screen that is closing, skips every step, persisting included.
        if (task == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The row, the progress maximum and the completion check are refreshed before persistTask
        // and saveState, in the same order ItemClickListener uses after a cancel.
        activity.refreshTaskItem(task, false);
        activity.updateProgressMax();
        activity.checkAllComplete();
        ReceiveActivity.persistTask(task);
        activity.saveState();
    }
}
