/*
 * Loads every app item row and filters the list in place by shareType and rank according to
 * filterType, then emits the remaining list once and completes. Null rows are always removed. A
 * filterType outside 0 to 3 keeps every non-null row.
 */
package app.recent;

import java.util.Iterator;
import java.util.List;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase;

import app.appitem.AppItemEntity;
import app.core.AppContextHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public final class QueryRecordsTask implements ObservableOnSubscribe<List<AppItemEntity>> {

    /**
     * 0 keeps everything except shareType 1 with rank 2. 1 keeps only shareType 1 with rank 1. 2
     * keeps only shareType 2 with rank 1. 3 keeps only rank 2.
     */
    public final int filterType;

    public QueryRecordsTask(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public void subscribe(ObservableEmitter<List<AppItemEntity>> callback) {

        AppDatabase database =
                AppDatabase.instance;
        AppDatabase db = AppDatabase.Companion.getDatabase(AppContextHolder.context);

        // The returned list is changed through its iterator, so it must be modifiable.
        List<AppItemEntity> list = db.appItemDao().getAll();

        // An empty list skips filtering and is emitted unchanged.
        if (list != null && !list.isEmpty()) {

            Iterator<AppItemEntity> iterator = list.iterator();

            while (iterator.hasNext()) {

                AppItemEntity item = iterator.next();

                if (item == null) {
                    iterator.remove();
                    continue;
                }

                if (filterType == 0) {

                    // Example: with filterType 0, a row with shareType 1 and rank 2 is dropped,
                    // while shareType 2 with rank 2 stays.
                    if (item.shareType == 1 && item.rank == 2) {
                        iterator.remove();
                    }

                } else if (filterType == 1) {

                    if (item.shareType != 1 || item.rank != 1) {
                        iterator.remove();
                    }

                } else if (filterType == 2) {

                    if (item.shareType != 2 || item.rank != 1) {
                        iterator.remove();
                    }

                } else if (filterType == 3) {

                    if (item.rank != 2) {
                        iterator.remove();
                    }
                }
            }
        }

        callback.onNext(list);
        callback.onComplete();
    }
}
