package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.StringDecoder;
public class PhotoDetailDialog_ViewBinding implements Unbinder {
  public PhotoDetailDialog target;

  public PhotoDetailDialog_ViewBinding(PhotoDetailDialog paramPhotoDetailDialog, View paramView) {
    this.target = paramPhotoDetailDialog;
    paramPhotoDetailDialog.mTitleTv = Utils.findOptionalViewAsType(paramView, 2131231696, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailDialog.mSizeTv = Utils.castView(Utils.findRequiredView(paramView, 2131231578, StringDecoder.decode("", "")), 2131231578, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailDialog.mDimensionValueTv = Utils.castView(Utils.findRequiredView(paramView, 2131231007, StringDecoder.decode("", "")), 2131231007, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailDialog.mOrientationValueTv = Utils.castView(Utils.findRequiredView(paramView, 2131231363, StringDecoder.decode("", "")), 2131231363, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailDialog.mLocationValueTv = Utils.castView(Utils.findRequiredView(paramView, 2131231217, StringDecoder.decode("", "")), 2131231217, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailDialog.mPhotoSizeValueTv = Utils.castView(Utils.findRequiredView(paramView, 2131231414, StringDecoder.decode("", "")), 2131231414, StringDecoder.decode("", ""), TextView.class);
    paramPhotoDetailDialog.mTimeValueTv = Utils.castView(Utils.findRequiredView(paramView, 2131231691, StringDecoder.decode("", "")), 2131231691, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  public final void unbind() {
    PhotoDetailDialog photoDetailDialog = this.target;
    if (photoDetailDialog != null) {
      this.target = null;
      photoDetailDialog.mTitleTv = null;
      photoDetailDialog.mSizeTv = null;
      photoDetailDialog.mDimensionValueTv = null;
      photoDetailDialog.mOrientationValueTv = null;
      photoDetailDialog.mLocationValueTv = null;
      photoDetailDialog.mPhotoSizeValueTv = null;
      photoDetailDialog.mTimeValueTv = null;
      return;
    }
    throw new IllegalStateException(StringDecoder.decode("", ""));
  }
}
