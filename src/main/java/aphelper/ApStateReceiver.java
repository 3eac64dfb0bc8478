/*
 * onReceive acts only on the AP state change action and reads the state extra, using -1 when it is
 * missing, which matches neither watched state. On the disabled or failed state it sends a
 * broadcast that setPackage limits to the service's own package, so only this app's receivers get
 * it.
 */
package aphelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;

/**
 * Watches the system's Wi-Fi AP state for HotspotService: when the hotspot goes off or fails,
 * it tells the app with the package broadcast "transfer.ap.status.closed".
 */
public final class ApStateReceiver extends BroadcastReceiver {
    /** WifiManager.WIFI_AP_STATE_* (hidden constants). */
    private static final int AP_STATE_DISABLED = 11;
    private static final int AP_STATE_FAILED = 14;

    public final HotspotService service;

    public ApStateReceiver(HotspotService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra("wifi_state", -1);
        if (state == AP_STATE_DISABLED || state == AP_STATE_FAILED) {
            Intent closed = new Intent("transfer.ap.status.closed");
            closed.setPackage(service.getPackageName());
            service.sendBroadcast(closed);
        }
    }
}
