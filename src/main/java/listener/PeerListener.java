/*
 * Holds two permission arrays whose contents are fixed once, when the class loads, from
 * Build.VERSION.SDK_INT, and the private constructor keeps the class from being instantiated
 * outside it. On an API 32 device, for example, permissions holds only the two location entries,
 * while permission holds BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
 */
package listener;

import android.Manifest;
import android.os.Build;

/** The runtime permissions asked for on the prerequisites screen. */
public final class PeerListener {
    private PeerListener() {
    }

    /** Location (and, on Android 13+, nearby Wi-Fi devices): needed to scan for and open hotspots. */
    public static final String[] permissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.NEARBY_WIFI_DEVICES}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Bluetooth: connect and scan on Android 12+, the legacy pair before. */
    public static final String[] permission = Build.VERSION.SDK_INT >= 31
            ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}
            : new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
}
