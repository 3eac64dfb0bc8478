package app.shareutil;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import app.core.AppContextHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;
import executors.AppExecutors;
import app.wifi.hotspot.WifiJoinController;

import java.io.IOException;
import java.net.Proxy;
import java.net.Socket;

/**
 * Network callback that binds the process to an available network and tracks network state changes.
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;
    public final WifiJoinController recoveryCallback;

    public NetworkMonitor(ConnectivityManager connManager, WifiJoinController recoveryHandler) {
        super();
        this.connectivityManager = connManager;
        this.recoveryCallback = recoveryHandler;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkBinder.networkAvailable = true;

        try {
            if (Build.VERSION.SDK_INT > 33) {
                App.boundNetwork = network;
                AppExecutors.Holder.INSTANCE.handler.postDelayed(recoveryCallback::checkJoined, 3000L);
            } else {
                try {
                    network.bindSocket(new Socket(Proxy.NO_PROXY));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                connectivityManager.bindProcessToNetwork(network);
            }

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);
        NetworkBinder.networkAvailable = true;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        super.onCapabilitiesChanged(network, capabilities);
        NetworkBinder.networkAvailable = true;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProps) {
        super.onLinkPropertiesChanged(network, linkProps);
        NetworkBinder.networkAvailable = true;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        NetworkBinder.networkAvailable = true;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        NetworkBinder.networkAvailable = true;

        try {
            connectivityManager.bindProcessToNetwork(null);

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        NetworkBinder.networkAvailable = true;

        try {
            App.boundNetwork = null;
            connectivityManager.bindProcessToNetwork(null);
            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(
                new Intent(
                    StringDecoder.decode("",
                            "")
                ).putExtra(
                    StringDecoder.decode("", ""),
                    -19
                )
            );

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
        }
    }
}
