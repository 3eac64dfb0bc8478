/*
 * Takes the error from PhotoFragment's select-all stream and drops it without acting on it.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

public final class SelectAllErrorConsumer implements io.reactivex.functions.Consumer<Object> {

    public SelectAllErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
