/*
 * Consumer for the cancel tap on a send-screen row. If the row's task is in state 0 or 1, it sets
 * the state to -3 and sends a command ending in the task's groupName. It then asks the activity to
 * refresh the row and the overall progress, and to check whether all tasks are done. position and
 * kind are stored, but accept reads neither.
 */
package layout;

import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import io.reactivex.functions.Consumer;
import strings.StringDecoder;

/**
 * Kind 3: the cancel button of a send-screen row - a file still waiting or running is cancelled here (state -3) and
 * the receiver is told with the same cancel command endSession sends.
 */
public final class LayoutSpec implements Consumer<Object> {
    public final SendActivity activity;
    public final int position;
    public final int kind;

    public LayoutSpec(SendActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void accept(Object row) {
        // A row that is not a ContentBean, or an activity that is finishing or destroyed, makes
        // the tap a no-op.
        if (!(row instanceof ContentBean) || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        TransferFile task = ((ContentBean) row).task;
        // Only states 0 and 1 are cancelled, so a second tap on a task already at -3 sends
        // nothing.
        if (task != null && (task.errorCode == 0 || task.errorCode == 1)) {
            task.errorCode = -3;
            activity.sendCommand(StringDecoder.decode("", "") + task.groupName, false);
            // The refresh calls come after the state change, so they read the task as -3.
            activity.notifyTaskChanged(task, false);
            activity.updateProgress();
            activity.checkAllDone();
        }
    }
}
