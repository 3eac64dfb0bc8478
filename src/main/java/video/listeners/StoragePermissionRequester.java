package video.listeners;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import org.greenrobot.eventbus.EventBus;
import permissions.PermissionUtils;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;

import app.base.ClickAction;

import events.PhotoRefreshEvent;

public final class StoragePermissionRequester extends ClickAction {
    public final VideoFragment fragment;

    public StoragePermissionRequester(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onSingleClick() {
        int i = Build.VERSION.SDK_INT;
        VideoFragment videoFragment = this.fragment;
        if (i < 30) {
            try {
                String[] permissions = PermissionConstants.permissions;
                FragmentActivity activity = videoFragment.requireActivity();
                String[] requested = PermissionConstants.permissions;
                if (PermissionUtils.hasPermissions(activity, requested)) {
                    EventBus.getDefault().post(new PhotoRefreshEvent());
                } else {
                    videoFragment.requestPermissions(requested, 12);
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
