package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import strings.StringDecoder;
import app.filetransfer.util.ConnectivityUtils;

public final class ApGpsReceiver extends BroadcastReceiver {
    public final ApPermissionActivity activity;

    public ApGpsReceiver(ApPermissionActivity apPermissionActivity) {
        this.activity = apPermissionActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!StringDecoder.decode("", "").equals(intent.getAction())) {
            return;
        }
        ApPermissionActivity apPermissionActivity = this.activity;
        if (apPermissionActivity.permissionType.kind != 2 || Build.VERSION.SDK_INT >= 26) {
            apPermissionActivity.checkAndProceed(true);
            if (!ConnectivityUtils.isLocationEnabled(apPermissionActivity)) {
                apPermissionActivity.mGPSView.setVisibility(View.VISIBLE);
                apPermissionActivity.mGPSView.setPermissionStatus(3);
                return;
            }
            apPermissionActivity.mGPSView.setPermissionStatus(1);
        }
    }
}
