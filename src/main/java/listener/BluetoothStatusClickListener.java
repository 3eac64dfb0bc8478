/*
 * Handles a tap on the Bluetooth status. On API 31 or later, without all of
 * PeerListener.permission, it requests them with code 2 and stops. Otherwise it asks the activity
 * to enable Bluetooth.
 */
package listener;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.permissions.PermissionUtils;
import compat.PermissionRequester;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission.ApPermissionActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.view.PermissionStatusView;

/** Asks for the Bluetooth permissions (request code 2) where needed, then asks to turn Bluetooth on. */
public final class BluetoothStatusClickListener implements PermissionStatusView.StatusClickListener {
    public final ApPermissionActivity activity;

    public BluetoothStatusClickListener(ApPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Below API 31 no permission check is made, and the tap goes straight to enabling
        // Bluetooth.
        if (Build.VERSION.SDK_INT >= 31 && !PermissionUtils.hasPermissions(activity, PeerListener.permission)) {
            PermissionRequester.requestPermissions(activity, PeerListener.permission, 2);
            // Enabling waits for a later tap. The answer to request code 2 comes back to the
            // activity's permission result.
            return;
        }
        activity.requestBluetoothEnable();
    }
}
