package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.StringDecoder;
import pl.droidsonroids.gif.GifImageView;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  public PhotoDetailActivity target;

  public View backView;

  public View selectedView;

  public View detailView;

  public View coverView;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity paramPhotoDetailActivity, View paramView) {
    this.target = paramPhotoDetailActivity;
    paramPhotoDetailActivity.mCoverImg = Utils.findOptionalViewAsType(paramView, 2131231395, StringDecoder.decode("", ""), GifImageView.class);
    paramPhotoDetailActivity.mTitleTv = Utils.castView(Utils.findRequiredView(paramView, 2131231415, StringDecoder.decode("", "")), 2131231415, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailActivity.mSizeTv = Utils.castView(Utils.findRequiredView(paramView, 2131231413, StringDecoder.decode("", "")), 2131231413, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailActivity.mSelectedBox = Utils.castView(Utils.findRequiredView(paramView, 2131231411, StringDecoder.decode("", "")), 2131231411, StringDecoder.decode("", ""), CheckBox.class);
    View view2 = Utils.findRequiredView(paramView, 2131230853, StringDecoder.decode("", ""));
    paramPhotoDetailActivity.mBackView = view2;
    this.backView = view2;
    view2.setOnClickListener(new BackClickListener(paramPhotoDetailActivity));
    paramPhotoDetailActivity.mHeaderView = Utils.findRequiredView(paramView, 2131231116, StringDecoder.decode("", ""));
    paramPhotoDetailActivity.mBottomView = Utils.findRequiredView(paramView, 2131230869, StringDecoder.decode("", ""));
    view2 = Utils.findRequiredView(paramView, 2131231412, StringDecoder.decode("", ""));
    paramPhotoDetailActivity.mSelectedView = view2;
    this.selectedView = view2;
    view2.setOnClickListener(new SelectedClickListener(paramPhotoDetailActivity));
    view2 = Utils.findRequiredView(paramView, 2131231400, StringDecoder.decode("", ""));
    paramPhotoDetailActivity.mPhotoDetailView = view2;
    this.detailView = view2;
    view2.setOnClickListener(new DetailClickListener(paramPhotoDetailActivity));
    paramPhotoDetailActivity.mContentBg = Utils.findRequiredView(paramView, 2131230942, StringDecoder.decode("", ""));
    view2 = Utils.findRequiredView(paramView, 2131231394, StringDecoder.decode("", ""));
    this.coverView = view2;
    view2.setOnClickListener(new PhotoCoverClickListener(paramPhotoDetailActivity));
  }

  @Override
  public final void unbind() {
    PhotoDetailActivity photoDetailActivity = this.target;
    if (photoDetailActivity != null) {
      this.target = null;
      photoDetailActivity.mCoverImg = null;
      photoDetailActivity.mTitleTv = null;
      photoDetailActivity.mSizeTv = null;
      photoDetailActivity.mSelectedBox = null;
      photoDetailActivity.mBackView = null;
      photoDetailActivity.mHeaderView = null;
      photoDetailActivity.mBottomView = null;
      photoDetailActivity.mSelectedView = null;
      photoDetailActivity.mPhotoDetailView = null;
      photoDetailActivity.mContentBg = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.selectedView.setOnClickListener(null);
      this.selectedView = null;
      this.detailView.setOnClickListener(null);
      this.detailView = null;
      this.coverView.setOnClickListener(null);
      this.coverView = null;
      return;
    }
    throw new IllegalStateException(StringDecoder.decode("", ""));
  }
}
