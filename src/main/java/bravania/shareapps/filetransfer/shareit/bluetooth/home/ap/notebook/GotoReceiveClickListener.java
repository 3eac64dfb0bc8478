package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook;

import binder.ClickListener;

import android.view.View;

public final class GotoReceiveClickListener extends ClickListener {
  public final ApNotebookActivity activity;

  public GotoReceiveClickListener(ApNotebookActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.gotoReceive();
  }
}
