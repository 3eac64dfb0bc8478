/*
 * View click listener that calls the activity's stopTransfer and skips it when the screen is
 * destroyed or finishing, so taps on a closing screen have no effect.
 */
package app.transfer;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

/** "Complete" on the receive screen: ends the session. */
public final class ErrorNotifyTask implements View.OnClickListener {
    public final ReceiveActivity activity;

    public ErrorNotifyTask(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.stopTransfer("");
        }
    }
}
