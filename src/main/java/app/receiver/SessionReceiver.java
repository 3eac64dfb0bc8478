package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import strings.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import model.FormState;

public final class SessionReceiver extends BroadcastReceiver {
    public final SendSearchController session;

    public SessionReceiver(SendSearchController sendSearchController) {
        this.session = sendSearchController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra(StringDecoder.decode("", ""));
        boolean isEmpty = TextUtils.isEmpty(stringExtra);
        SendSearchController sendSearchController = this.session;
        if (isEmpty) {
            // Nothing received: broadcast the failure together with the pending peer's identifier.
            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context.getApplicationContext());
            Intent resultIntent = new Intent(StringDecoder.decode("", ""));
            Intent putExtra = resultIntent.putExtra(StringDecoder.decode("", ""), -20);
            FormState peer = sendSearchController.pendingPeer;
            broadcaster.sendBroadcast(putExtra.putExtra(StringDecoder.decode("", ""), (peer == null || peer.info == null) ? null : peer.identifier));
            return;
        }
        FormState peer = sendSearchController.pendingPeer;
        if (peer != null) {
            peer.password = stringExtra;
            sendSearchController.connectWifi(peer);
            sendSearchController.pendingPeer = null;
        }
    }
}
