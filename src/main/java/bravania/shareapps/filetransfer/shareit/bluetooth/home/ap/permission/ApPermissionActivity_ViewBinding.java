package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.view.View;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.view.PermissionStatusView;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import strings.StringDecoder;
public class ApPermissionActivity_ViewBinding implements Unbinder {
    public ApPermissionActivity target;
    public View backView;

    public ApPermissionActivity_ViewBinding(ApPermissionActivity apPermissionActivity, View view) {
        this.target = apPermissionActivity;
        apPermissionActivity.mLocationView = Utils.findRequiredViewAsType(view, R.id.location_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mGPSView = Utils.castView(Utils.findRequiredView(view, R.id.gps_permssion, StringDecoder.decode("", "")), R.id.gps_permssion, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mHotspotView = Utils.castView(Utils.findRequiredView(view, R.id.hotspot_permission, StringDecoder.decode("", "")), R.id.hotspot_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mWifiView = Utils.castView(Utils.findRequiredView(view, R.id.wifi_permission, StringDecoder.decode("", "")), R.id.wifi_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mBluetoothView = Utils.castView(Utils.findRequiredView(view, R.id.bluetooth_permission, StringDecoder.decode("", "")), R.id.bluetooth_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mWriteSettingView = Utils.castView(Utils.findRequiredView(view, R.id.write_setting_permssion, StringDecoder.decode("", "")), R.id.write_setting_permssion, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mPermissionTitleTv = Utils.castView(Utils.findRequiredView(view, R.id.permissions_reminder, StringDecoder.decode("", "")), R.id.permissions_reminder, StringDecoder.decode("", ""), TextView.class);
        apPermissionActivity.mReminderView = Utils.castView(Utils.findRequiredView(view, R.id.permissions_reminder_item, StringDecoder.decode("", "")), R.id.permissions_reminder_item, StringDecoder.decode("", ""), TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.back, StringDecoder.decode("", ""));
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new ApPermissionActivity_ViewBinding$BackClickListener(apPermissionActivity));
    }

    @Override
    public final void unbind() {
        ApPermissionActivity apPermissionActivity = this.target;
        if (apPermissionActivity != null) {
            this.target = null;
            apPermissionActivity.mLocationView = null;
            apPermissionActivity.mGPSView = null;
            apPermissionActivity.mHotspotView = null;
            apPermissionActivity.mWifiView = null;
            apPermissionActivity.mBluetoothView = null;
            apPermissionActivity.mWriteSettingView = null;
            apPermissionActivity.mPermissionTitleTv = null;
            apPermissionActivity.mReminderView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException(StringDecoder.decode("", ""));
    }
}
