package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ApPermissionActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final ApPermissionActivity activity;

    public ApPermissionActivity_ViewBinding$BackClickListener(ApPermissionActivity apPermissionActivity) {
        this.activity = apPermissionActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.back();
    }
}
