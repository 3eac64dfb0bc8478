package video.listeners;

import android.os.Build;

import androidx.fragment.app.o_2;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;

import app.base.ClickAction;

import events.PhotoRefreshEvent;

public final class StoragePermissionRequester extends ClickAction {
    public final VideoFragment fragment;

    public StoragePermissionRequester(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void execute() {
        int i = Build.VERSION.SDK_INT;
        VideoFragment videoFragment = this.fragment;
        if (i < 30) {
            try {
                String[] permissions = PermissionConstants.permissions;
                o_2 activity = videoFragment.W();
                String[] requested = PermissionConstants.permissions;
                if (gb.a_2.a(activity, requested)) {
                    eb.b_2.b().e(new PhotoRefreshEvent());
                } else {
                    videoFragment.V(12, requested);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        videoFragment.requestAllFilesAccess();
    }
}
