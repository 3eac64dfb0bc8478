package app.shareutil;

import android.content.Context;
import android.net.ConnectivityManager;

import strings.StringDecoder;
/**
 * Holds the registered network callback and the shared network state flag.
 */

public final class NetworkBinder {

    public static NetworkMonitor monitor;
    public static volatile boolean networkAvailable;

    static {
        StringDecoder.decode("", "");
        networkAvailable = true;
    }

    /**
     * Removes network callback monitor and unbinds the process from its bound network.
     * @param context The context used to access ConnectivityManager
     */
    public static void unbindNetwork(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            ConnectivityManager connMgr = (ConnectivityManager)
                    appContext.getSystemService(StringDecoder.decode("", ""));

            if (connMgr.getBoundNetworkForProcess() != null) {
                connMgr.bindProcessToNetwork(null);
            }

            if (monitor != null) {
                connMgr.unregisterNetworkCallback(monitor);
                monitor = null;
            }
        } catch (Exception e) {
        }
    }
}
