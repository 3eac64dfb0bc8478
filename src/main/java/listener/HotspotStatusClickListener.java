/*
 * On a tap, sets the hotspot status view to 5 and tries two settings screens in turn. It first
 * opens the tethering screen by explicit component, then the general wireless settings, both with
 * request code 1005. If neither starts, the status becomes 4.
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

/** Opens the tethering settings so the user can turn the hotspot off. */
public final class HotspotStatusClickListener implements PermissionStatusView.StatusClickListener {
    public final ApPermissionActivity activity;

    public HotspotStatusClickListener(ApPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.mHotspotView.setPermissionStatus(5);
        Intent intent = new Intent();
        // The component names the settings app's tethering screen directly. Where no such screen
        // exists, the start throws and the fallback runs.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        try {
            activity.startActivityForResult(intent, 1005);
        } catch (Exception e) {
            try {
                // The fallback uses the same request code 1005, so the result arrives under one
                // code whichever screen opened.
                activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 1005);
            } catch (Exception ignored) {
                activity.mHotspotView.setPermissionStatus(4);
            }
        }
    }
}
