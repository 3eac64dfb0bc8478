package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import strings.StringDecoder;
public final class ApWifiReceiver extends BroadcastReceiver {
    public final ApPermissionActivity activity;

    public ApWifiReceiver(ApPermissionActivity apPermissionActivity) {
        this.activity = apPermissionActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
            ApPermissionActivity apPermissionActivity = this.activity;
            if (intExtra != 3) {
                if (intExtra == 1 && apPermissionActivity.permissionType.kind != 2) {
                    apPermissionActivity.checkAndProceed(true);
                    apPermissionActivity.mWifiView.setVisibility(View.VISIBLE);
                    apPermissionActivity.mWifiView.setPermissionStatus(3);
                }
            } else {
                String[] strArr = ApPermissionActivity.locationPermissions;
                apPermissionActivity.checkAndProceed(true);
                apPermissionActivity.mWifiView.setPermissionStatus(1);
            }
        } else {
            StringDecoder.decode("", "").equals(intent.getAction());
        }
    }
}
