package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class PhotoFolderClickListener extends DebouncingOnClickListener {

    public final PhotoFragment target;

    public PhotoFolderClickListener(PhotoFragment fragment) {
        super();
        this.target = fragment;
    }

    @Override
    public final void doClick(View source) {
        this.target.clickPhotoFolder();
    }
}
