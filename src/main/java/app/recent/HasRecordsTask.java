/*
 * Emits a single Boolean that is true when the app item table holds at least one row, then
 * completes. The count query runs on whatever thread subscribes.
 */
package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase;

import app.core.AppContextHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public final class HasRecordsTask implements ObservableOnSubscribe<Boolean> {

    @Override
    public void subscribe(ObservableEmitter<Boolean> callback) {

        AppDatabase database = AppDatabase.instance;
        AppDatabase db = AppDatabase.Companion.getDatabase(AppContextHolder.context);

        long count = db.appItemDao().count();

        callback.onNext(count > 0);
        callback.onComplete();
    }
}
