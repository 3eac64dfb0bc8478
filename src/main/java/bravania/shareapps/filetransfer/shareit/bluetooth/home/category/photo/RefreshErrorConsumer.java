/*
 * Takes the error from requestRefresh's timer stream in PhotoFragment and drops it without acting
 * on it.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

public final class RefreshErrorConsumer implements io.reactivex.functions.Consumer<Object> {

    public RefreshErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
