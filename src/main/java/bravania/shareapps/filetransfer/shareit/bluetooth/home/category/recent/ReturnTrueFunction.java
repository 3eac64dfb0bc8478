package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent;

public final class ReturnTrueFunction implements S9.c_2<Integer, Boolean> {

    @Override
    public Boolean apply(Integer t) {
        return true;
    }
}
