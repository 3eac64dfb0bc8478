package app.photo;

import android.os.Build;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;

/** "Allow" on the Photos tab's permission banner: asks for storage access (request code 5). */
public final class AllowPermissionListener implements View.OnClickListener {
    public final PhotoFragment fragment;

    public AllowPermissionListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 30) {
            fragment.requestAllFilesAccess();
        } else {
            fragment.requestPermissions(PhotoPermissions.PERMISSIONS, 5);
        }
    }
}
