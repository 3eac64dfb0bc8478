package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import S9.b_2;

public final class RefreshSelectErrorHandler implements b_2 {
  @Override public final void accept(Object error) {
  }
}
