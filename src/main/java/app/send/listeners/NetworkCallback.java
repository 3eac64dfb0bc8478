package app.send.listeners;

import android.net.ConnectivityManager;
import android.net.Network;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    public final SendActivity activity;

    public NetworkCallback(SendActivity sendActivity) {
        this.activity = sendActivity;
    }

    @Override
    public final void onLosing(Network network, int i) {
        super.onLosing(network, i);
        int code = SendActivity.DEFAULT_CODE;
        this.activity.forceStop();
    }
}
