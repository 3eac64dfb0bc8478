package app.billing;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import java.util.ArrayList;

/**
 * An Observable source whose work depends on kind: 1 emits one ContentBean from SendActivity, and any other
 * kind sets RecentFragment progress. Owner must match the kind.
 */
public final class SendCallback implements ObservableOnSubscribe<Object> {
    public final int kind;
    public final Object owner;
    public int index;

    public SendCallback(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> callback) {
        switch (this.kind) {
            case 1:
                // index must be a valid position in the adapter's items, otherwise get throws
                // before onComplete.
                callback.onNext((ContentBean) ((SendActivity) owner).adapter.items.get(index));
                callback.onComplete();
                break;
            default:
                ((RecentFragment) owner).progressDialog.setProgress(index);
                callback.onComplete();
                break;
        }
    }

    /**
     * Kind 3 falls to the default branch, whose RecentFragment cast fails on this ArrayList owner.
     */
    public SendCallback() {
        this.kind = 3;
        this.owner = new ArrayList<>();
        this.index = 60;
    }
}
