package app.send.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

import strings.StringDecoder;
public final class TransferReceiver extends BroadcastReceiver {
    public final SendActivity activity;

    public TransferReceiver(SendActivity sendActivity) {
        this.activity = sendActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = StringDecoder.decode("", "");
        if (!action.equals(intent.getAction())) {
            return;
        }
        NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(StringDecoder.decode("", ""));
        int i = SendActivity.DEFAULT_CODE;
        SendActivity sendActivity = this.activity;
        if (networkInfo != null) {
            NetworkInfo.State state = networkInfo.getState();
            if (state == NetworkInfo.State.DISCONNECTED) {
                sendActivity.forceStop();
            } else if (state == NetworkInfo.State.CONNECTED) {
                WifiInfo connectionInfo = sendActivity.wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    connectionInfo.getSSID();
                }
            }
        }
    }
}
