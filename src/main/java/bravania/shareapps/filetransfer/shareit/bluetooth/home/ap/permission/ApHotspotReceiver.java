package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import strings.StringDecoder;
public final class ApHotspotReceiver extends BroadcastReceiver {
    public final ApPermissionActivity activity;

    public ApHotspotReceiver(ApPermissionActivity apPermissionActivity) {
        this.activity = apPermissionActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
            ApPermissionActivity apPermissionActivity = this.activity;
            if (intExtra == 13) {
                apPermissionActivity.mHotspotView.setVisibility(View.VISIBLE);
                apPermissionActivity.mHotspotView.setPermissionStatus(4);
                apPermissionActivity.checkAndProceed(true);
            } else if (intExtra == 11) {
                apPermissionActivity.mHotspotView.setPermissionStatus(1);
            }
        }
    }
}
