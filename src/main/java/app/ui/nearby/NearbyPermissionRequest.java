package app.ui.nearby;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.base.ClickAction;
import app.permissions.PermissionUtils;

public final class NearbyPermissionRequest extends ClickAction {
    public final ApSearchFragment fragment;

    public NearbyPermissionRequest(ApSearchFragment apSearchFragment) {
        super();
        this.fragment = apSearchFragment;
    }

    @Override
    public final void onAction() {
        ApSearchFragment apSearchFragment = this.fragment;
        // On API 31+ the scan permissions have to be granted first.
        if (Build.VERSION.SDK_INT >= 31) {
            String[] permissions = NearbyPermissions.nearbyPermissions;
            FragmentActivity activity = apSearchFragment.requireActivity();
            String[] scanPermissions = NearbyPermissions.scanPermissions;
            if (PermissionUtils.hasPermissions(activity, scanPermissions)) {
                apSearchFragment.enableConnectivity();
                return;
            } else {
                apSearchFragment.requestPermissions(scanPermissions, 11);
                return;
            }
        }
        apSearchFragment.enableConnectivity();
    }
}
