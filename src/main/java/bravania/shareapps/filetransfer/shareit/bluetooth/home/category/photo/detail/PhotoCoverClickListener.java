package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import binding.ClickListener;

import android.view.View;

public final class PhotoCoverClickListener extends ClickListener {
  public final PhotoDetailActivity activity;

  public PhotoCoverClickListener(PhotoDetailActivity paramPhotoDetailActivity) {
    this.activity = paramPhotoDetailActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.clickPhotoCover();
  }
}
