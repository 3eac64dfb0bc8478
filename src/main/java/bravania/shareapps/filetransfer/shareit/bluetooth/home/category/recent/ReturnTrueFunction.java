package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent;

import io.reactivex.functions.Function;

public final class ReturnTrueFunction implements Function<Integer, Boolean> {

    @Override
    public Boolean apply(Integer t) {
        return true;
    }
}
