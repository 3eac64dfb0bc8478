package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

/**
 * Refresh timer errors are ignored, leaving the current content on screen.
 */
public final class RefreshErrorConsumer implements S9.b_2 {

    public RefreshErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
