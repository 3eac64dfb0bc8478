package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class DetailClickListener extends DebouncingOnClickListener {
  public final PhotoDetailActivity activity;

  public DetailClickListener(PhotoDetailActivity paramPhotoDetailActivity) {
    this.activity = paramPhotoDetailActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.clickDetail();
  }
}
