/*
 * Holds the runtime Bluetooth permissions to request and a weak handle to the hotspot screen that
 * waits for that request.
 */
package app.transfer;

import android.Manifest;
import android.os.Build;

import java.lang.ref.WeakReference;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.CreateHotspotActivity;

/**
 * Bluetooth permissions the receive screen needs (Android 12+) to advertise the hotspot through the Bluetooth name
 * and serve its passphrase, and the hotspot waiting for them while the request is shown.
 */
public final class TransferConfig {
    private TransferConfig() {
    }

    /**
     * Computed once when the class loads. On API 31 and up it holds the two Bluetooth permissions;
     * below that it is an empty array, so older devices have nothing to request.
     */
    public static final String[] labels = Build.VERSION.SDK_INT >= 31
            ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}
            : new String[0];

    /** The screen and hotspot name to resume with once the permissions are granted (request code 3). */
    public static WeakActivityHolder pending;

    public static final class WeakActivityHolder {
        /**
         * Weak so a pending request does not keep a closed screen in memory. get() returns null
         * once that screen has been collected.
         */
        public final WeakReference<CreateHotspotActivity> activityRef;
        public final String tag;

        public WeakActivityHolder(CreateHotspotActivity activity, String tag) {
            this.activityRef = new WeakReference<>(activity);
            this.tag = tag;
        }
    }
}
