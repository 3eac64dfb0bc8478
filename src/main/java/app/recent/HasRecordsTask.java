package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase;

import app.core.AppContextHolder;
/**
 * Emits whether at least one record exists, then completes.
 */
public final class HasRecordsTask implements O9.d_2<Boolean> {

    @Override
    public void d(Y9.c_2.a_2 callback) {

        AppDatabase database = AppDatabase.instance;

        AppDatabase db = AppDatabase.Companion.getDatabase(AppContextHolder.context);

        long count = db.appItemDao().count();

        // A count of 0 emits false.
        callback.d(count > 0);
        callback.a();
    }
}
