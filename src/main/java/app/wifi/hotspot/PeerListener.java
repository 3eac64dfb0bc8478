/*
 * Receives the local-only hotspot callbacks and copies the reservation, SSID and passphrase onto
 * the LocalOnlyHotspotImpl it was built with. When the hotspot's session has a service, a start is
 * broadcast as "opened" through HotspotService. A stop or a failure clears the fields and sends
 * "transfer.ap.status.closed". Without a session or service the fields still change, but nothing
 * is broadcast.
 */
package app.wifi.hotspot;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import aphelper.HotspotSession;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;

/**
 * The local-only hotspot's callback: keeps the reservation and the SSID/passphrase on the hotspot and
 * reports "opened" (or "closed" when it stops or fails) through the service of the session.
 */
@TargetApi(26)
public final class PeerListener extends WifiManager.LocalOnlyHotspotCallback {
    public final HotspotManager.LocalOnlyHotspotImpl hotspot;

    public PeerListener(HotspotManager.LocalOnlyHotspotImpl hotspot) {
        this.hotspot = hotspot;
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        HotspotManager.LocalOnlyHotspotImpl hotspot = this.hotspot;
        // Kept on the hotspot object until closed() sets it back to null.
        hotspot.reservation = reservation;
        String ssid = null;
        String password = null;
        // From API 30 the reservation exposes SoftApConfiguration. Below that, the older
        // WifiConfiguration may be null, which leaves ssid and password null in the broadcast.
        if (Build.VERSION.SDK_INT >= 30) {
            SoftApConfiguration config = reservation.getSoftApConfiguration();
            ssid = config.getSsid();
            password = config.getPassphrase();
        } else {
            WifiConfiguration config = reservation.getWifiConfiguration();
            if (config != null) {
                ssid = config.SSID;
                password = config.preSharedKey;
            }
        }
        hotspot.ssid = ssid;
        hotspot.password = password;
        HotspotSession session = hotspot.session;
        if (session != null && session.service != null) {
            HotspotService.broadcastApStatusOpened(session.service, ssid, password);
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Stopping and failing both end in closed(), so receivers of the closed broadcast cannot
        // tell the two apart.
        closed();
    }

    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
        // The failure reason is not passed on.
        closed();
    }

    private void closed() {
        HotspotManager.LocalOnlyHotspotImpl hotspot = this.hotspot;
        // All three fields are reset together, so a name or passphrase from an earlier hotspot is
        // not read after it has stopped.
        hotspot.reservation = null;
        hotspot.ssid = null;
        hotspot.password = null;
        HotspotSession session = hotspot.session;
        if (session != null && session.service != null) {
            Intent intent = new Intent("transfer.ap.status.closed");
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(session.service.getPackageName());
            session.service.sendBroadcast(intent);
        }
    }
}
