/*
 * Emits at most one item, the adapter row at position, and then always completes. A missing
 * adapter or out-of-range position gives an empty stream instead of an exception.
 */
package tasks;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Kind 1: emits the send screen's row at {@code position} (a ContentBean) for a row-button action. */
public final class ItemTask implements ObservableOnSubscribe<Object> {
    public final SendActivity activity;
    public final int position;
    public final int kind;

    public ItemTask(SendActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // With 3 items, positions 0 to 2 emit a row, while 3 or -1 only complete.
        if (activity.adapter != null && position >= 0 && position < activity.adapter.items.size()) {
            emitter.onNext(activity.adapter.items.get(position));
        }
        emitter.onComplete();
    }
}
