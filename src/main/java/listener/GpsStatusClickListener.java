/*
 * On a tap, sets the GPS status view to 5 and opens the location settings with request code 1003.
 * If no activity can show them, the status becomes 3.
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

/** Opens the location settings so the user can turn location (GPS) on. */
public final class GpsStatusClickListener implements PermissionStatusView.StatusClickListener {
    public final ApPermissionActivity activity;

    public GpsStatusClickListener(ApPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.mGPSView.setPermissionStatus(5);
        try {
            // startActivityForResult throws when no app handles the intent, and the catch resets
            // the status view.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1003);
        } catch (Exception e) {
            activity.mGPSView.setPermissionStatus(3);
        }
    }
}
