package app.send.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import strings.StringDecoder;
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final SendActivity activity;

    public ChoiceDialogListener(SendActivity sendActivity) {
        this.activity = sendActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SendActivity sendActivity = this.activity;
        if (1 == i) {
            if (sendActivity.launchedExternally) {
                sendActivity.finishExternal();
                return;
            }
            Intent intent = new Intent(sendActivity, MainActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            sendActivity.startActivity(intent);
            return;
        }
        if (2 == i) {
            String message = StringDecoder.decode("", "");
            int code = SendActivity.DEFAULT_CODE;
            sendActivity.endSession(message);
        }
    }
}
