package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

import butterknife.Unbinder;

import strings.StringDecoder;
public class PhotoFragment_ViewBinding implements Unbinder {

    public PhotoFragment target;

    public View viewPhotoFolder;

    public View viewPhotoDate;

    public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
        this.target = target;

        View view;
        String who;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231454, StringDecoder.decode("", ""), PinnedHeaderRecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, 2131231039, StringDecoder.decode("", ""));
        view = Utils.findRequiredView(source, 2131231397, StringDecoder.decode("", ""));
        target.mPhotoDateView = view;
        viewPhotoDate = view;
        view.setOnClickListener(new PhotoDateClickListener(target));
        view = Utils.findRequiredView(source, 2131231404, StringDecoder.decode("", ""));
        target.mPhotoFolderView = view;
        viewPhotoFolder = view;
        view.setOnClickListener(new PhotoFolderClickListener(target));
        who = StringDecoder.decode("", "");
        target.mPhotoDateImg = Utils.castView(Utils.findRequiredView(source, 2131231398, who), 2131231398, who, ImageView.class);
        who = StringDecoder.decode("", "");
        target.mPhotoFolderImg = Utils.castView(Utils.findRequiredView(source, 2131231405, who), 2131231405, who, ImageView.class);
        who = StringDecoder.decode("", "");
        target.mPhotoDateNumberTv = Utils.castView(Utils.findRequiredView(source, 2131231399, who), 2131231399, who, TextView.class);
        who = StringDecoder.decode("", "");
        target.mPhotoFolderNumberTv = Utils.castView(Utils.findRequiredView(source, 2131231406, who), 2131231406, who, TextView.class);
        who = StringDecoder.decode("", "");
        target.mRefreshLayout = Utils.castView(Utils.findRequiredView(source, 2131231648, who), 2131231648, who, SwipeRefreshLayout.class);
        target.mAllowPermissionView = Utils.findRequiredView(source, 2131231317, StringDecoder.decode("", ""));
        target.mPermissionView = Utils.findRequiredView(source, 2131231316, StringDecoder.decode("", ""));
    }

    @Override
    public final void unbind() {
        PhotoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else {
            this.target = null;
            target.mRecyclerView = null;
            target.mEmptyView = null;
            target.mPhotoDateView = null;
            target.mPhotoFolderView = null;
            target.mPhotoDateImg = null;
            target.mPhotoFolderImg = null;
            target.mPhotoDateNumberTv = null;
            target.mPhotoFolderNumberTv = null;
            target.mRefreshLayout = null;
            target.mAllowPermissionView = null;
            target.mPermissionView = null;
            viewPhotoDate.setOnClickListener(null);
            viewPhotoDate = null;
            viewPhotoFolder.setOnClickListener(null);
            viewPhotoFolder = null;
        }
    }
}
