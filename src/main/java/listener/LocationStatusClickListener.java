/*
 * Handles a tap on the location row: marks the row with status 5, then asks for
 * PeerListener.permissions with request code 1.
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

/** Asks for the location permissions (request code 1). */
public final class LocationStatusClickListener implements PermissionStatusView.StatusClickListener {
    public final ApPermissionActivity activity;

    public LocationStatusClickListener(ApPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.mLocationView.setPermissionStatus(5);
        // On Android 13 and up that array also holds the nearby Wi-Fi permission, so all three are
        // asked for in one request.
        PermissionRequester.requestPermissions(activity, PeerListener.permissions, 1);
    }
}
