package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.view.View;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.view.PermissionStatusView;

import binding.ViewFinder;
import butterknife.Unbinder;
import strings.StringDecoder;
public class ApPermissionActivity_ViewBinding implements Unbinder {
    public ApPermissionActivity target;
    public View backView;

    public ApPermissionActivity_ViewBinding(ApPermissionActivity apPermissionActivity, View view) {
        this.target = apPermissionActivity;
        apPermissionActivity.mLocationView = ViewFinder.findRequiredViewAsType(view, R.id.location_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mGPSView = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.gps_permssion), R.id.gps_permssion, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mHotspotView = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.hotspot_permission), R.id.hotspot_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mWifiView = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.wifi_permission), R.id.wifi_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mBluetoothView = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.bluetooth_permission), R.id.bluetooth_permission, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mWriteSettingView = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.write_setting_permssion), R.id.write_setting_permssion, StringDecoder.decode("", ""), PermissionStatusView.class);
        apPermissionActivity.mPermissionTitleTv = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.permissions_reminder), R.id.permissions_reminder, StringDecoder.decode("", ""), TextView.class);
        apPermissionActivity.mReminderView = ViewFinder.castView(ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.permissions_reminder_item), R.id.permissions_reminder_item, StringDecoder.decode("", ""), TextView.class);
        View findRequiredView = ViewFinder.findRequiredView(view, StringDecoder.decode("", ""), R.id.back);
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
