/*
 * Carries out TransferDao's two writes directly. Each one compiles its statement, binds values in
 * column order, and executes inside its own transaction.
 */
package records;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean;

/** Hand-written implementation of {@link TransferDao} (what room-compiler would generate). */
public final class TransferDaoImpl implements TransferDao {
    /**
     * nullif(?, 0) turns a transferId of 0 into NULL, so SQLite picks a new id; any other id
     * replaces the row with that key.
     */
    static final String INSERT_SQL = "INSERT OR REPLACE INTO `TransferBean` (`transferId`,`path`,`transferred`,`size`,`date`,"
            + "`name`,`state`,`extra1`,`extra2`,`isLast`,`zeroDate`,`type`,`mediaType`) "
            + "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    static final String DELETE_BY_PATH_SQL = "DELETE FROM `TransferBean` WHERE `path` = ?";

    private final RoomDatabase db;

    public TransferDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void save(TransferBean bean) {
        // A null bean is skipped silently, and nothing is written.
        if (bean == null) {
            return;
        }
        // Room's guard against running this blocking write inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = db.compileStatement(INSERT_SQL);
        stmt.bindLong(1, bean.transferId);
        // Nullable text goes through bindText, and the 13 indexes follow INSERT_SQL's column
        // order.
        bindText(stmt, 2, bean.path);
        stmt.bindLong(3, bean.transferred);
        stmt.bindLong(4, bean.size);
        stmt.bindLong(5, bean.date);
        bindText(stmt, 6, bean.name);
        stmt.bindLong(7, bean.state);
        bindText(stmt, 8, bean.extra1);
        bindText(stmt, 9, bean.extra2);
        // The boolean is stored as 1 or 0.
        stmt.bindLong(10, bean.isLast ? 1 : 0);
        stmt.bindLong(11, bean.zeroDate);
        stmt.bindLong(12, bean.type);
        stmt.bindLong(13, bean.mediaType);
        db.beginTransaction();
        try {
            // The new row id is written back to the bean. A bean saved with id 0 might get 7, and
            // a second save of that bean then replaces row 7.
            bean.transferId = stmt.executeInsert();
            db.setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back whenever setTransactionSuccessful was not
            // reached.
            db.endTransaction();
        }
    }

    @Override
    public void deleteByPath(String path) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = db.compileStatement(DELETE_BY_PATH_SQL);
        // A null path binds NULL, which matches no row.
        bindText(stmt, 1, path);
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * bindString is never handed null; a null value becomes an SQL NULL instead.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
