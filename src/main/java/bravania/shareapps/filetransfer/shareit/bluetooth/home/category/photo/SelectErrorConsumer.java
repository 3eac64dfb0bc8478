package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

/**
 * Selection sync errors are ignored; the adapter simply keeps its previous state.
 */
public final class SelectErrorConsumer implements S9.b_2 {

    public SelectErrorConsumer() {

    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

}
