package app.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import executors.AppExecutors;


import app.util.AppHelpers;

import app.logging.LogWriter;

import app.shareutil.NetworkBinder;

import app.shareutil.NetworkMonitor;

import strings.StringDecoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class WifiJoinController {
    public SendSearchActivity activity;
    public ArrayList listeners;
    public WifiManager wifiManager;
    public String password;
    public boolean connecting;
    public String ssid;
    public WifiStateReceiver receiver;

    public static final class WifiStateReceiver extends BroadcastReceiver {
        public static final String ACTION_STATE = StringDecoder.decode("", "");
        public WifiJoinController controller;
        public int retryCount;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()) && this.controller.connecting) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(StringDecoder.decode("", ""));
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    WifiInfo connectionInfo = this.controller.wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        String ssid = connectionInfo.getSSID();
                        NetworkMonitor monitor = NetworkBinder.monitor;
                        // Not yet on the expected network: retry the connection a limited number of times
                        if (ssid == null || ShareInfoCodec.decodeSsidPair(ssid) == null
                                && !ssid.startsWith(StringDecoder.decode("", ""))
                                && !ssid.startsWith(StringDecoder.decode("", ""))
                                && !AppHelpers.startsWithKnownPrefix(ssid)) {
                            if (this.retryCount <= 16) {
                                if (NetworkBinder.networkAvailable) {
                                    WifiJoinController wifiJoinController = this.controller;
                                    boolean retry = this.retryCount > 8;
                                    String targetSsid = wifiJoinController.ssid;
                                    String targetPassword = wifiJoinController.password;
                                    wifiJoinController.ssid = targetSsid;
                                    wifiJoinController.password = targetPassword;
                                    wifiJoinController.connecting = true;
                                    ExecutorService executor = AppExecutors.executor;
                                    AppExecutors.Holder.INSTANCE.execute(new ConnectTask(wifiJoinController, targetSsid, targetPassword, retry));
                                    this.retryCount++;
                                } else {
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                    LogWriter.logDefault(StringDecoder.decode("", ""));
                                }
                            } else {
                                // Retries used up: give up joining; the search's own timeout reports the failure
                                this.retryCount = 0;
                                WifiJoinController wifiJoinController = this.controller;
                                wifiJoinController.connecting = false;
                            }
                        } else {
                            WifiJoinController wifiJoinController = this.controller;
                            ExecutorService executor = AppExecutors.executor;
                            AppExecutors appExecutors = AppExecutors.Holder.INSTANCE;
                            appExecutors.handler.postDelayed(wifiJoinController::checkJoined, 3000);
                        }
                    }
                }
            }
        }
    }

    /** Three seconds after a join: reports success to the listeners if connected, else tries the join again. */
    public void checkJoined() {
        AppExecutors appExecutors = AppExecutors.MainHandlerHolder.INSTANCE;
        appExecutors.handler.removeCallbacksAndMessages(null);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            connecting = false;
            for (ConnectListener listener : (ArrayList<ConnectListener>) listeners) {
                listener.onSuccess();
            }
            return;
        }
        connecting = true;
        appExecutors.execute(new ConnectTask(this, ssid, password, false));
    }
}
