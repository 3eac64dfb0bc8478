/*
 * Converts the bean's item to an AppItemEntity and deletes the matching database row, then emits
 * true and completes. True is sent whenever delete returns, so it does not show whether any row
 * matched. An exception thrown during the work reaches the subscriber as an error instead.
 */
package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.appitem.AppItemEntity;
import app.core.AppContextHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public final class RecordInsertTask implements ObservableOnSubscribe<Boolean> {
    public final ContentBean bean;

    public RecordInsertTask(ContentBean bean) {
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> callback) {

        AppItemEntity entity = bean.info().toAppItemEntity();

        AppDatabase database =
                AppDatabase.instance;

        AppDatabase db = AppDatabase.Companion.getDatabase(AppContextHolder.context);

        db.appItemDao().delete(entity);

        callback.onNext(true);
        callback.onComplete();
    }
}
