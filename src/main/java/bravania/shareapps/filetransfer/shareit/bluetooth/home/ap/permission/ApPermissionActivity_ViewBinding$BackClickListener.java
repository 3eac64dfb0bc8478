package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;

import android.view.View;

import binding.ClickListener;

public final class ApPermissionActivity_ViewBinding$BackClickListener extends ClickListener {
    public final ApPermissionActivity activity;

    public ApPermissionActivity_ViewBinding$BackClickListener(ApPermissionActivity apPermissionActivity) {
        this.activity = apPermissionActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.back();
    }
}
