/*
 * Rx consumer run after a peer command changed a file's state. It refreshes that file's row, the
 * progress totals and the all-done check on the send screen, then persists the file.
 */
package callback;

import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import io.reactivex.functions.Consumer;

/** After a file's state was changed on a command from the peer: refresh its row and the totals on the send screen. */
public final class TransferCallback implements Consumer<Object> {
    public final SendActivity activity;
    public final TransferFile task;

    public TransferCallback(SendActivity activity, TransferFile task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void accept(Object result) {
        // A null task or a closing screen skips every step, including the persist.
        if (task == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.notifyTaskChanged(task, false);
        activity.updateProgress();
        activity.checkAllDone();
        SendActivity.persistTask(task);
    }
}
