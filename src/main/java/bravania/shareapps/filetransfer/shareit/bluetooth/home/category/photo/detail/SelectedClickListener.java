package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import binding.ClickListener;

import android.view.View;

public final class SelectedClickListener extends ClickListener {
  public final PhotoDetailActivity activity;

  public SelectedClickListener(PhotoDetailActivity paramPhotoDetailActivity) {
    this.activity = paramPhotoDetailActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.clickSelected();
  }
}
