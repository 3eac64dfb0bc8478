package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class BackClickListener extends DebouncingOnClickListener {
  public final ApNotebookActivity activity;

  public BackClickListener(ApNotebookActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.back();
  }
}
