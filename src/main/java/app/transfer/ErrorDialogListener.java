/*
 * Dialog listener that calls stopTransfer only when which equals 1002 and the screen is still
 * alive.
 */
package app.transfer;

import android.content.DialogInterface;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

/** Receive screen's exit confirmation: 1002 (confirmed) ends the session. */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final ReceiveActivity activity;

    public ErrorDialogListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1002 is a custom code, not a DialogInterface button constant, so taps on the standard
        // buttons do nothing here.
        if (which == 1002 && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.stopTransfer("");
        }
    }
}
