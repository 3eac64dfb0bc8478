package app.wifi.hotspot;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.filetransfer.util.NotificationUtils;

import strings.StringDecoder;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public final class HotspotManager {
    public static final ArrayList<ApStateListener> listeners = new ArrayList<>();
    public static HotspotManager mHotspotManager;
    public Context context;
    public boolean enabled;
    public ApEventReceiver eventReceiver;
    public Hotspot hotspot;
    public boolean registered;
    public ApStatusReceiver statusReceiver;
    public WifiManager wifiManager;

    public static final class LegacyHotspotImpl implements Hotspot {
        public String password;
        public String ssid;
        public WifiManager wifiManager;

        @Override
        public final void start(String ssid) {
            boolean isEmpty;
            WifiManager wifiManager = this.wifiManager;
            try {
                Method method = wifiManager.getClass().getMethod(StringDecoder.decode("", ""), new Class[]{WifiConfiguration.class, Boolean.TYPE});
                WifiConfiguration wifiConfiguration = new WifiConfiguration();
                wifiConfiguration.SSID = ssid;

                // Each hotspot gets its own random password.
                String password = UUID.randomUUID().toString().replace("-", "");
                isEmpty = TextUtils.isEmpty(password);

                if (isEmpty) {
                    wifiConfiguration.allowedKeyManagement.set(0);
                } else {
                    wifiConfiguration.preSharedKey = password;
                    wifiConfiguration.allowedKeyManagement.set(1);
                    wifiConfiguration.allowedAuthAlgorithms.set(0);
                }
                method.invoke(wifiManager, new Object[]{wifiConfiguration, Boolean.valueOf(true)});

                this.ssid = ssid;
                this.password = password;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final String getSsid() {
            return this.ssid == null ? null : this.ssid.trim();
        }

        @Override
        public final void stop() {
            WifiManager wifiManager = this.wifiManager;
            try {
                wifiManager.getClass().getMethod(StringDecoder.decode("", ""), new Class[]{WifiConfiguration.class, Boolean.TYPE}).invoke(wifiManager, new Object[]{null, Boolean.valueOf(false)});

                this.ssid = null;
                this.password = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final String getPassword() {
            return this.password;
        }
    }

    public static final class LocalOnlyHotspotImpl implements Hotspot {
        public WifiManager.LocalOnlyHotspotReservation reservation;
        /** Set by HotspotService before start(); the hotspot callback reports "opened" through its service. */
        public aphelper.HotspotSession session;
        public String password;
        public String ssid;
        public final WifiManager wifiManager;

        public LocalOnlyHotspotImpl(WifiManager wifiManager) {
            this.wifiManager = wifiManager;
        }

        @Override
        @TargetApi(26)
        public final void start(String ssid) {
            try {
                // A null handler delivers the callback on the main thread.
                this.wifiManager.startLocalOnlyHotspot(new PeerListener(this), null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public final String getSsid() {
            return this.ssid;
        }

        @Override
        public final void stop() {
            if (this.reservation != null) {
                this.reservation.close();
                this.reservation = null;
            }
            this.ssid = null;
            this.password = null;
        }

        @Override
        public final String getPassword() {
            return this.password;
        }
    }

    public final boolean isApEnabled() {
        try {
            WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService("wifi");

            Method declaredMethod = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            declaredMethod.setAccessible(true);
            return ((Boolean) declaredMethod.invoke(wifiManager)).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    public final void registerReceivers() {
        this.eventReceiver = new ApEventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("transfer.ap.status.opened");
        intentFilter.addAction("transfer.ap.status.closed");
        try {
            if (this.context != null) {
                NotificationUtils.registerReceiverCompat(this.context, this.eventReceiver, intentFilter);

                this.registered = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.statusReceiver = new ApStatusReceiver(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("transfer.ap.status.opened");
        intentFilter.addAction("transfer.ap.status.closed");
        intentFilter.addAction("transfer.ap.status.service.closed");
        try {
            if (this.context != null) {
                NotificationUtils.registerReceiverCompat(this.context, this.statusReceiver, intentFilter);
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    public final void unregisterReceivers() {
        try {
            if (this.eventReceiver != null) {
                if (this.registered) {
                    this.context.unregisterReceiver(this.eventReceiver);
                    this.registered = false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static HotspotManager getInstance() {
        if (mHotspotManager == null) {
            HotspotManager hotspotManager = new HotspotManager();
            hotspotManager.enabled = false;
            mHotspotManager = hotspotManager;
        }
        return mHotspotManager;
    }
}
