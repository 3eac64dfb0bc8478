package app.billing;

import Y9.Emitter;
import O9.DataSink;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import java.util.ArrayList;

/**
 * A DataSink whose work depends on kind: 1 emits one ContentBean from SendActivity, and any other
 * kind sets RecentFragment progress. Owner must match the kind.
 */
public final class SendCallback implements DataSink {
    public final int kind;
    public final Object owner;
    public int index;

    public SendCallback(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void subscribe(Emitter.EmitterCallback callback) {
        switch (this.kind) {
            case 1:
                // index must be a valid position in the adapter's dataList, otherwise get throws
                // before onComplete.
                callback.onNext((ContentBean) ((SendActivity) owner).adapter.dataList.get(index));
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
