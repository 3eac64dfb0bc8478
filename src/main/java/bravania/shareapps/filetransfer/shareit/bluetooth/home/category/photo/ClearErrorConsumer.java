package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

/**
 * Clear-selection errors are ignored, so no redraw happens after a failure.
 */
public final class ClearErrorConsumer implements S9.b_2 {

    public ClearErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
