package app.filetransfer.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import strings.StringDecoder;
public final class ConnectivityUtils {

    public static boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }


    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        return locationManager != null && (locationManager.isProviderEnabled(StringDecoder.decode("", "")) || locationManager.isProviderEnabled(StringDecoder.decode("", "")));
    }

}
