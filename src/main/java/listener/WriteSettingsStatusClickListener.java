/*
 * Handles a tap on the write-settings row: marks it with status 5, then opens the system page
 * where the user can let this app modify system settings, with request code 1004.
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

/** Opens the system screen that lets the app modify system settings. */
public final class WriteSettingsStatusClickListener implements PermissionStatusView.StatusClickListener {
    public final ApPermissionActivity activity;

    public WriteSettingsStatusClickListener(ApPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.mWriteSettingView.setPermissionStatus(5);
        try {
            // The package: URI points the settings page at this app alone rather than at the full
            // list of apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1004);
        } catch (Exception e) {
            // If no activity can take the intent, or the launch fails in any other way, the row
            // drops to status 3 instead of staying at 5.
            activity.mWriteSettingView.setPermissionStatus(3);
        }
    }
}
