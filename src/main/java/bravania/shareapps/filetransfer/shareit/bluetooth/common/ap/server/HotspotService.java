/*
 * Runs the shared hotspot held by HotspotManager as a started, foreground service and reports its
 * state through broadcasts limited to this package. onCreate registers an ApStateReceiver for
 * Wi-Fi AP state changes. onStartCommand handles the open, close and pid actions. onDestroy stops
 * the hotspot, leaves the foreground state, unregisters the receiver and announces that the
 * service closed. broadcastApStatusOpened sends the SSID and password to listeners in the same
 * package.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server;

import aphelper.ApStateReceiver;
import aphelper.HotspotSession;

import app.wifi.hotspot.Hotspot;
import app.wifi.hotspot.HotspotManager;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.NotifyRouteActivity;

import app.filetransfer.util.NotificationUtils;

public class HotspotService extends Service {
    public static final int DEFAULT_PID = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired.
     */
    public ApStateReceiver apStateReceiver;


    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; callers drive the service only through start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.apStateReceiver = new ApStateReceiver(this);
        NotificationUtils.registerReceiverCompat(this, this.apStateReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        if (intent != null) {
            String action = intent.getAction();
            if ("transfer.open_ap".equals(action)) {
                String stringExtra = intent.getStringExtra("ssid");
                Hotspot hotspot = HotspotManager.getInstance().hotspot;
                // On API 26 and later a local-only hotspot gets a session tied to this service
                // before it starts.
                if (Build.VERSION.SDK_INT >= 26 && (hotspot instanceof HotspotManager.LocalOnlyHotspotImpl)) {
                    ((HotspotManager.LocalOnlyHotspotImpl) hotspot).session = new HotspotSession(this);
                }
                // The singleton's hotspot is read again and null-checked, since it may not be set.
                Hotspot hotspot1 = HotspotManager.getInstance().hotspot;
                if (hotspot1 != null) {
                    hotspot1.start(stringExtra);
                }
                // The service goes to the foreground under notification id 111 once the hotspot is
                // started, and the close action removes that state.
                NotificationUtils.startForegroundCompat(this, "hotspot_rec_notification", 111, NotifyRouteActivity.class, R.string.notification_rec_hotspot_offer_desc, true);
            } else if ("transfer.close_ap".equals(action)) {
                Hotspot hotspot2 = HotspotManager.getInstance().hotspot;
                if (hotspot2 != null) {
                    hotspot2.stop();
                }
                try {
                    // stopForeground is called only on API 26 and later, and any failure is logged
                    // and ignored.
                    if (Build.VERSION.SDK_INT >= 26) {
                        stopForeground(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("transfer.cache.pid".equals(action)) {
                intent.getIntExtra("pid", 0);
            }
        }
        super.onStartCommand(intent, i, i2);
        // 2 is START_NOT_STICKY, so the system does not restart the service after killing it.
        return 2;
    }

    @Override
    public final void onDestroy() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Hotspot hotspot1 = HotspotManager.getInstance().hotspot;
        if (hotspot1 != null) {
            hotspot1.stop();
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        unregisterReceiver(apStateReceiver);
        Intent intent = new Intent("transfer.ap.status.service.closed");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }


    /**
     * Static helper that takes the service as its context for the package name and for sending.
     */
    public static void broadcastApStatusOpened(HotspotService hotspotService, String str, String str2) {
        Intent intent = new Intent("transfer.ap.status.opened");
        intent.putExtra("ssid", str);
        intent.putExtra("pwd", str2);
        intent.setPackage(hotspotService.getPackageName());
        hotspotService.sendBroadcast(intent);
    }
}
