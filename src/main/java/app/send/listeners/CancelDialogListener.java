package app.send.listeners;

import android.content.DialogInterface;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final SendActivity activity;

    public CancelDialogListener(SendActivity sendActivity) {
        this.activity = sendActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int code = SendActivity.DEFAULT_CODE;
        this.activity.endSession("");
    }
}
