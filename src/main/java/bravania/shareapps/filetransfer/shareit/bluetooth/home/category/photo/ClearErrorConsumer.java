/*
 * Takes the error from the clear-selection stream in PhotoFragment and drops it without acting on
 * it.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

public final class ClearErrorConsumer implements io.reactivex.functions.Consumer<Object> {

    public ClearErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
