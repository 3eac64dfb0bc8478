package app.nearby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

/**
 * On the search screen: the handshake with the receiver is done (ShareClientTask's last local broadcast), so the
 * send screen opens and the search screen closes.
 */
public final class WifiStateReceiver extends BroadcastReceiver {
    public final SendSearchActivity activity;

    public WifiStateReceiver(SendSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, SendActivity.class));
        activity.finish();
    }
}
