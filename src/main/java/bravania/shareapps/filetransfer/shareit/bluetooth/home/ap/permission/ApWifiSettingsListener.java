package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.content.Intent;
import android.os.Build;

import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.view.PermissionStatusView;

import strings.StringDecoder;
public final class ApWifiSettingsListener implements PermissionStatusView.StatusClickListener {
    public final ApPermissionActivity activity;

    public ApWifiSettingsListener(ApPermissionActivity apPermissionActivity) {
        this.activity = apPermissionActivity;
    }

    @Override
    public final void onClick() {
        String[] strArr = ApPermissionActivity.locationPermissions;
        ApPermissionActivity apPermissionActivity = this.activity;
        try {
            apPermissionActivity.mWifiView.setPermissionStatus(5);
            apPermissionActivity.stopService(new Intent(apPermissionActivity, HotspotService.class));
            apPermissionActivity.startActivityForResult(Build.VERSION.SDK_INT >= 29 ? new Intent(StringDecoder.decode("", "")) : new Intent(StringDecoder.decode("", "")), 1002);
        } catch (Exception e) {
        }
    }
}
