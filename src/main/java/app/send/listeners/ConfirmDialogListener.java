package app.send.listeners;

import android.content.DialogInterface;

import app.transfer.share.FileGroup;
import app.transfer.share.GroupStore;
import app.transfer.share.TransferFile;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final SendActivity activity;

    public ConfirmDialogListener(SendActivity sendActivity) {
        this.activity = sendActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i != 1002) {
            return;
        }
        SendActivity sendActivity = this.activity;
        if (sendActivity.isDestroyed() || sendActivity.isFinishing()) {
            return;
        }
        if (sendActivity.launchedExternally) {
            sendActivity.finishExternal();
            return;
        }
        GroupStore.instance.getClass();
        ArrayList groups = new ArrayList();
        groups.addAll(GroupStore.groups);
        Iterator it = groups.iterator();
        FileGroup fileGroup;
        // Find the first group holding a file with status -2
        loop0: while (true) {
            if (!it.hasNext()) {
                fileGroup = null;
                break;
            }
            fileGroup = (FileGroup) it.next();
            ArrayList<TransferFile> groupFiles = fileGroup.files;
            if (groupFiles == null) {
                continue;
            }
            Iterator<TransferFile> fileIterator = groupFiles.iterator();
            do {
                if (!fileIterator.hasNext()) {
                    continue loop0;
                }
            } while (fileIterator.next().errorCode != -2);
            break;
        }
        if (fileGroup != null) {
            ArrayList files = fileGroup.files;
            if (files != null) {
                Iterator fileIterator = files.iterator();
                while (fileIterator.hasNext()) {
                    TransferFile transferFile = (TransferFile) fileIterator.next();
                    if (transferFile.errorCode == -2) {
                        transferFile.errorCode = 1;
                    }
                }
                sendActivity.adapter.notifyDataSetChanged();
            }
            sendActivity.startServerSend(fileGroup.name);
        }
    }
}
