package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

/**
 * Select-all errors are ignored; the adapter is not redrawn after such a failure.
 */
public final class SelectAllErrorConsumer implements S9.b_2 {

    public SelectAllErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
