package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class PhotoDateClickListener extends DebouncingOnClickListener {

    public final PhotoFragment target;

    public PhotoDateClickListener(PhotoFragment fragment) {
        super();
        this.target = fragment;
    }

    @Override
    public final void doClick(View source) {
        this.target.clickPhotoDate();
    }
}
