package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import dialog.Dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.filetransfer.util.AppUtils;
import app.filetransfer.util.LanguageUtil;

import strings.StringDecoder;
import java.text.SimpleDateFormat;

public class PhotoDetailDialog extends Dialogs.BaseDialog {
  @BindView(2131231696)
  TextView mTitleTv;

  public PhotoDetailActivity activity;

  public ContentBean content;

  public Unbinder unbinder;

  @BindView(2131231578)
  TextView mSizeTv;

  @BindView(2131231007)
  TextView mDimensionValueTv;

  @BindView(2131231363)
  TextView mOrientationValueTv;

  @BindView(2131231217)
  TextView mLocationValueTv;

  @BindView(2131231414)
  TextView mPhotoSizeValueTv;

  @BindView(2131231691)
  TextView mTimeValueTv;

  public PhotoDetailDialog(Context paramContext) {
    super(paramContext);
  }

  @Override
  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    requestWindowFeature(1);
    setContentView(2131427430);
    this.unbinder = ButterKnife.bind(this, getWindow().getDecorView());
    if (this.activity == null || this.content == null)
      cancel();
    if (this.activity != null) {
      ContentBean contentBean = this.content;
      if (contentBean != null) {
        this.mTitleTv.setText(TextUtils.isEmpty(contentBean.info().getName()) ? this.activity.getString(2131755614) : contentBean.info().getName());
        this.mSizeTv.setText(AppUtils.formatSize(contentBean.info().getSize()));
        this.mDimensionValueTv.setText(contentBean.info().getWidth() + StringDecoder.decode("", "") + contentBean.info().getHeight());
        TextView textView = this.mOrientationValueTv;
        String str = contentBean.info().getOrientation();
        textView.setText(TextUtils.isEmpty(str) ? this.activity.getString(2131755614) : str);
        this.mPhotoSizeValueTv.setText(AppUtils.formatSize(contentBean.info().getSize()));
        this.mTimeValueTv.setText((new SimpleDateFormat(StringDecoder.decode("", ""), LanguageUtil.LanguageDialog.getCurrentLocale(this.activity))).format(Long.valueOf(contentBean.info().getDate())));
        String str1 = contentBean.info().getImgPath();
        str = str1;
        if (TextUtils.isEmpty(str1))
          str = this.activity.getString(2131755614);
        // Show only the folder that holds the image
        int i = str.lastIndexOf(StringDecoder.decode("", ""));
        str1 = str;
        if (i > 0)
          str1 = str.substring(0, i);
        this.mLocationValueTv.setText(str1);
      }
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Unbinder unbinder = this.unbinder;
    if (unbinder != null)
      unbinder.unbind();
  }
}
