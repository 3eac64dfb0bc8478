package app.ui.nearby;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.ApUserBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import app.adapter.RecyclerAdapter;
import app.device.DeviceManager;
import app.filetransfer.util.PrefsUtil;
import model.FormState;
import app.permissions.PermissionUtils;
import strings.StringDecoder;
public final class DeviceItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final ApSearchFragment fragment;

    public DeviceItemClickListener(ApSearchFragment apSearchFragment) {
        this.fragment = apSearchFragment;
    }

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, int i) {
        ApUserBean apUserBean = (ApUserBean) recyclerAdapter.items.get(i);
        ApSearchFragment apSearchFragment = this.fragment;
        if (apUserBean == null || apUserBean.info() == null || (!TextUtils.isEmpty(apUserBean.name) && apUserBean.name.startsWith(StringDecoder.decode("", "")))) {
            // No usable device entry: fall back to scanning a QR code.
            String[] permissions = NearbyPermissions.nearbyPermissions;
            FragmentActivity activity = apSearchFragment.requireActivity();
            String[] required = NearbyPermissions.nearbyPermissions;
            if (PermissionUtils.hasPermissions(activity, required)) {
                apSearchFragment.startQrScan();
            } else {
                apSearchFragment.requestPermissions(required, 10);
            }
        } else {
            String modeKey = ApSearchFragment.modeKey;
            PrefsUtil.getInstance(apSearchFragment.getContext()).putStringCommit(StringDecoder.decode("", ""), apUserBean.name);
            FormState formState = apUserBean.info();
            if (formState != null) {
                DeviceManager.getInstance();
                FragmentActivity activity = apSearchFragment.getActivity();
                if (activity instanceof SendSearchActivity) {
                    String value = formState.value;
                    formState.value = (TextUtils.isEmpty(value) || TextUtils.equals(StringDecoder.decode("", ""), value)) ? "" : value;
                    ((SendSearchActivity) activity).notifyHandlers(formState);
                }
            }
        }
    }
}
