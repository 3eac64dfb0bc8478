/*
 * Click listener for the receive list that finds the tapped row's TransferFile and branches on the
 * clicked view's id. errorCode governs both branches: 2 allows opening the file, and 0 or 1 allows
 * cancelling. A cancel sets -3, sends a command, and refreshes the row, the totals and the
 * completion state.
 */
package app.transfer;

import android.view.View;

import java.io.File;

import app.adapter.RecyclerAdapter;
import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import strings.StringDecoder;

/**
 * Row buttons of the receive screen: the action button opens a received file (installs an APK); the cancel button
 * cancels a file still waiting or arriving and tells the sender (the cancel command stopTransfer sends).
 */
public final class ItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final ReceiveActivity activity;

    public ItemClickListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // These guards run before any lookup: a closing screen, a missing adapter or a position
        // out of range all return.
        if (activity.isDestroyed() || activity.isFinishing() || activity.adapter == null
                || position < 0 || position >= activity.adapter.items.size()) {
            return;
        }
        ContentBean bean = activity.adapter.items.get(position);
        TransferFile task = bean == null ? null : bean.task;
        if (task == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.transfer_item_action) {
            // Only errorCode 2 opens the file, and only when there is a path and a dialogManager;
            // otherwise the tap does nothing.
            if (task.errorCode == 2 && task.path != null && activity.dialogManager != null) {
                activity.dialogManager.open(new File(task.path));
            }
        } else if (id == R.id.transfer_item_cancel) {
            if (task.errorCode == 0 || task.errorCode == 1) {
                // Because -3 is set first, a second tap finds neither 0 nor 1 and sends nothing
                // more.
                task.errorCode = -3;
                // The command text ends with the task's groupName.
                activity.sendServerCommand(StringDecoder.decode("", "") + task.groupName);
                // Same refresh order as TaskResultConsumer, but without persisting.
                activity.refreshTaskItem(task, false);
                activity.updateProgressMax();
                activity.checkAllComplete();
            }
        }
    }
}
