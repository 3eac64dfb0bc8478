package app.nearby;

import android.Manifest;
import android.os.Build;

/** Permissions the search screen asks for on Android 12+ (request code 9): Bluetooth scan/connect and location. */
public final class LocationPermissions {
    private LocationPermissions() {
    }

    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 31
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
}
