/*
 * Takes the error from PhotoFragment's single-item selection stream and drops it without acting on
 * it.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

public final class SelectErrorConsumer implements io.reactivex.functions.Consumer<Object> {

    public SelectErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
