/*
 * Broadcast receiver tied to a ReceiveActivity that, for kind 0, shows an alert with a message and
 * an OK button; the intent's contents are not read.
 */
package app.transfer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/** Kind 0 (receive screen): the incoming files do not fit in this phone's free storage - tell the user. */
public final class DispatchingReceiver extends BroadcastReceiver {
    public final ReceiveActivity activity;
    public final int kind;

    public DispatchingReceiver(ReceiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other kinds, and a screen that is closing, return before the dialog is built, since an
        // AlertDialog needs a live window.
        if (kind != 0 || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The activity, not the receiver's context, owns the dialog window; the OK button's null
        // listener just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ap_no_space_here)
                .setPositiveButton(R.string.ap_ok, null)
                .show();
    }
}
