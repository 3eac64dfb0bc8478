package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import callback.Receiver;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.FrameLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import model.PhotoDetailState;

import java.io.File;

import app.core.AppContextHolder;
public final class CoverSizeConsumer implements Receiver {
  public final PhotoDetailActivity activity;

  public CoverSizeConsumer(PhotoDetailActivity paramPhotoDetailActivity) {
    this.activity = paramPhotoDetailActivity;
  }

  @Override
  public final void accept(Object paramObject) {
    Pair pair = (Pair)paramObject;
    if (((Integer)pair.first).intValue() <= 0 || ((Integer)pair.second).intValue() <= 0)
      return;
    int i = ((Integer)pair.first).intValue();
    int j = ((Integer)pair.second).intValue();
    PhotoDetailActivity photoDetailActivity = this.activity;
    if (photoDetailActivity.detailState == null || photoDetailActivity.isDestroyed() || photoDetailActivity.isFinishing())
      return;
    PhotoDetailState detailState = photoDetailActivity.detailState;
    ContentBean contentBean = (ContentBean)detailState.data;
    if (contentBean != null) {
      contentBean.info().setWidth(i);
      ((ContentBean)detailState.data).info().setHeight(j);
    }
    int k = photoDetailActivity.getResources().getDisplayMetrics().widthPixels;
    // Fit the cover to the screen width and keep the image's aspect ratio
    int height;
    if (j == 0) {
      height = k;
    } else {
      height = (int)(j * 1.0F / i * k);
    }
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)photoDetailActivity.mCoverImg.getLayoutParams();
    layoutParams.width = k;
    layoutParams.height = height;
    photoDetailActivity.mCoverImg.setLayoutParams(layoutParams);
    String path;
    ContentBean cover = (ContentBean)photoDetailActivity.detailState.data;
    if (cover != null && !TextUtils.isEmpty(cover.info().getImgPath())) {
      path = ((ContentBean)photoDetailActivity.detailState.data).info().getImgPath();
    } else {
      path = "";
    }
    com.bumptech.glide.c_2.d(AppContextHolder.context).o(Uri.fromFile(new File(path))).E(photoDetailActivity.mCoverImg);
    if (photoDetailActivity.mCoverImg.getDrawable() instanceof pl.droidsonroids.gif.b_2)
      ((pl.droidsonroids.gif.b_2)photoDetailActivity.mCoverImg.getDrawable()).a(0);
  }
}
