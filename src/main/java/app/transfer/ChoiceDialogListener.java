/*
 * Dialog listener for the receive screen: which value 1 opens MainActivity, and 2 calls
 * stopTransfer.
 */
package app.transfer;

import android.content.DialogInterface;
import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

/** Receive screen's "all done" dialog: 1 = send files back (home screen), 2 = end the session. */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final ReceiveActivity activity;

    public ChoiceDialogListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A click on a screen that is closing is ignored, so no activity is started from it.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // which is compared with 1 and 2, not with the DialogInterface button constants, which are
        // negative, so the standard buttons and any other value do nothing.
        if (which == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if (which == 2) {
            activity.stopTransfer("");
        }
    }
}
