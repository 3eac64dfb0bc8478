package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class SelectedClickListener extends DebouncingOnClickListener {
  public final PhotoDetailActivity activity;

  public SelectedClickListener(PhotoDetailActivity paramPhotoDetailActivity) {
    this.activity = paramPhotoDetailActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.clickSelected();
  }
}
