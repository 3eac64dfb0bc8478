/*
 * Keeps the device joined to the sharing hotspot. A receiver watches Wi-Fi network state
 * broadcasts, but only while a reconnect is in progress. When Wi-Fi connects, it checks whether
 * the joined SSID looks like a sharing hotspot. If it does, a check 3 seconds later confirms the
 * connection and notifies waiting listeners. If not, it posts another connect task using the
 * stored ssid and password, up to a retry limit, after which listeners get onConnectFailed. The
 * shared reconnecting flag ties this together: reconnect sets it, and the success and give-up
 * paths clear it.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.common.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import share.app.core.base.lib.thread.MainThreadPoster;
import share.app.core.base.lib.wifi.hotspot.listener.WifiConnectionListener;
import share.app.core.base.lib.wifi.connect.WifiConnectTask;
import share.app.core.base.lib.wifi.connect.ConnectionStateListener;

import shared.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保持与分享热点的WiFi连接，连接到其他网络时重试连接
 */
public class WifiStableConnection
{
    public List<ConnectionStateListener> listeners = new ArrayList<>();
    public MyWifiReceiver receiver;
    public WifiManager wifiManager;
    public String ssid;
    public String password;
    public boolean reconnecting;
    public Context context;

    public WifiStableConnection(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        this.receiver = new MyWifiReceiver(this);
        // Registered as soon as the object is built, but the receiver ignores broadcasts until
        // reconnecting is true.
        context.registerReceiver(this.receiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
    }

    public void reconnect(boolean handleShareit) {
        String ssid = this.ssid;
        String password = this.password;
        // Set before posting so the receiver reacts to the connection broadcasts the connect task
        // causes.
        this.reconnecting = true;
        MainThreadPoster.getInstance().post(new WifiConnectTask(this, ssid, password, handleShareit));
    }

    public void scheduleConnectionCheck() {
        MainThreadPoster.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears every pending callback and message on the shared main handler, so several
                // scheduled checks collapse into this single run.
                MainThreadPoster.getInstance().handler.removeCallbacksAndMessages(null);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    if (!wifiInfo.getSSID().equals(WifiStableConnection.this.ssid)) {
                        wifiInfo.getSSID();
                    }
                    reconnecting = false;
                    // The list is typed as ConnectionStateListener but read as
                    // WifiConnectionListener; clearing waitingConnect after the call means each
                    // waiting listener hears onConnected once.
                    for (WifiConnectionListener listener : (List<WifiConnectionListener>) (List) listeners) {
                        if (listener.waitingConnect) {
                            listener.onConnected();
                            listener.waitingConnect = false;
                        }
                    }
                } else {
                    // No connection info, so start another attempt with handleShareit false.
                    reconnect(false);
                }
            }
        }, 3000L);
    }

    public static class MyWifiReceiver extends BroadcastReceiver {
        public WifiStableConnection connection;
        /**
         * Counts reconnects made after joining a non-hotspot network; reset only when the limit is
         * passed.
         */
        public int retryCount;

        public MyWifiReceiver(WifiStableConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) || !this.connection.reconnecting) {
                return;
            }

            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            if (networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                return;
            }
            WifiInfo wifiInfo = this.connection.wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                boolean isSoft;
                if (ssid == null) {
                    isSoft = false;
                } else {
                    // The SSID counts as a sharing hotspot if a device name can be extracted from
                    // it, if it starts with AndroidShare_ with or without a leading quote, or if
                    // isHotspotSsid accepts it.
                    isSoft = (AppUtils.extractDeviceName(ssid) != null) || (ssid.startsWith("\"AndroidShare_") || ssid.startsWith("AndroidShare_"));
                    if (!isSoft) {
                        isSoft = AppUtils.isHotspotSsid(ssid);
                    }
                }

                if (isSoft) {
                    this.connection.scheduleConnectionCheck();
                    return;
                }

                // Attempts are made while retryCount is 0 to 16, so 17 reconnects in all; counts 9
                // to 16 pass handleShareit true. At count 17 the next foreign connection gives up
                // instead.
                if (this.retryCount <= 16) {
                    boolean handleShareit;
                    if (this.retryCount > 8) {
                        handleShareit = true;
                    } else {
                        handleShareit = false;
                    }
                    this.connection.reconnect(handleShareit);
                    this.retryCount = this.retryCount + 1;
                } else {
                    // 重试超过16次后放弃并通知监听者
                    this.retryCount = 0;
                    this.connection.reconnecting = false;
                    for (Object listener : this.connection.listeners) {
                        ((WifiConnectionListener) listener).onConnectFailed(this.connection.ssid, this.connection.password);
                    }
                }
            }
        }
    }

}
