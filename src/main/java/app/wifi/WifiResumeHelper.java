/*
 * Watches hotspot state for ReceiveActivity and reopens the hotspot by starting HotspotService.
 * connecting is true from resume() until onOpened or onClosed clears it. release() unregisters
 * from HotspotManager.listeners and drops both activity references. After that, resume() returns
 * at once and onClosed no longer reopens, because activity is null.
 */
package app.wifi;

import android.content.Intent;

import app.download.ParcelableData;
import app.filetransfer.util.NotificationUtils;
import app.wifi.hotspot.ApStateListener;
import app.wifi.hotspot.HotspotManager;
import app.wifi.hotspot.ShareInfoCodec;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;

/**
 * Receive screen on Android 7.1 (API 25), where the app's own hotspot can drop while the screen is away: when the
 * hotspot closes or the screen comes back without it, it is opened again under the same name.
 */
public final class WifiResumeHelper implements ApStateListener {
    public ReceiveActivity activity;
    public ReceiveActivity listener;
    public boolean connecting;

    /** The hotspot name the receive side uses (as CreateHotspotActivity.startHotspot). */
    public static String getPendingSsid() {
        // Builds the name from this device's name with code 0 through ShareInfoCodec, so the same
        // device name gives the same hotspot name on every call.
        return ShareInfoCodec.encodeInfo(0, ParcelableData.getName());
    }

    public void resume(String ssid, String password) {
        ReceiveActivity host = activity;
        // Does nothing once the screen is gone, so no service start is tied to a dead activity.
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        connecting = true;
        // The service learns what to do from the action "transfer.open_ap" and gets the name in
        // the "ssid" extra.
        NotificationUtils.startServiceSafely(host, new Intent(host, HotspotService.class)
                .setAction("transfer.open_ap").putExtra("ssid", ssid));
    }

    @Override
    public void onOpened(String ssid, String password) {
        connecting = false;
    }

    @Override
    public void onClosed() {
        connecting = false;
        // Reopening happens only on API 25, and only while a screen is set and not finishing. On
        // other versions a close just clears connecting.
        if (android.os.Build.VERSION.SDK_INT == 25 && activity != null && !activity.isFinishing()) {
            resume(getPendingSsid(), null);
        }
    }

    public void release() {
        HotspotManager.listeners.remove(this);
        activity = null;
        listener = null;
    }
}
