package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import io.reactivex.functions.Consumer;

public final class ClearSelectionErrorHandler implements Consumer<Object> {
  @Override public final void accept(Object error) {
  }
}
