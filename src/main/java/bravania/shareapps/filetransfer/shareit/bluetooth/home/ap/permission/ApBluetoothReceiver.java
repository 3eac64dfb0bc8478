package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import strings.StringDecoder;
public final class ApBluetoothReceiver extends BroadcastReceiver {
    public final ApPermissionActivity activity;

    public ApBluetoothReceiver(ApPermissionActivity apPermissionActivity) {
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
            int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
            if (intExtra == 12) {
                apPermissionActivity.mBluetoothView.setPermissionStatus(1);
            } else if (intExtra == 10) {
                apPermissionActivity.mBluetoothView.setVisibility(View.VISIBLE);
                apPermissionActivity.mBluetoothView.setPermissionStatus(3);
            }
        }
    }
}
