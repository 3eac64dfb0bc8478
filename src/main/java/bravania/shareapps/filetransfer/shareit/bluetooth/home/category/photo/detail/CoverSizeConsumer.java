package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;
import pl.droidsonroids.gif.GifDrawable;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.FrameLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import holders.PhotoDetailState;

import java.io.File;

import app.core.AppContextHolder;
public final class CoverSizeConsumer implements Consumer<Object> {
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
    if (photoDetailActivity.state == null || photoDetailActivity.isDestroyed() || photoDetailActivity.isFinishing())
      return;
    PhotoDetailState detailState = photoDetailActivity.state;
    ContentBean contentBean = detailState.bean;
    if (contentBean != null) {
      contentBean.info().setWidth(i);
      (detailState.bean).info().setHeight(j);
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
    ContentBean cover = photoDetailActivity.state.bean;
    if (cover != null && !TextUtils.isEmpty(cover.info().getImgPath())) {
      path = (photoDetailActivity.state.bean).info().getImgPath();
    } else {
      path = "";
    }
    Glide.with(AppContextHolder.context).load(Uri.fromFile(new File(path))).into(photoDetailActivity.mCoverImg);
    if (photoDetailActivity.mCoverImg.getDrawable() instanceof GifDrawable)
      ((GifDrawable)photoDetailActivity.mCoverImg.getDrawable()).setLoopCount(0);
  }
}
