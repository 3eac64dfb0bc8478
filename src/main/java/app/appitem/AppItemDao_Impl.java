/*
 * Each write opens a transaction, runs a statement adapter and marks success before ending, so one
 * failure rolls back the whole call. The insert and update adapters share bindEntity, which binds
 * the 22 columns in COLUMNS order; update adds storeId as a 23rd parameter for its WHERE. Reads
 * take a pooled RoomSQLiteQuery, run it through DBUtil.query and map each row with read. The
 * cursor is always closed and the query released in finally. Tags pass through
 * StringArrayConverter in both directions.
 */
package app.appitem;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link AppItemDao}, written by hand in the shape room-compiler generates (no
 * annotation processor in this build). Values are always bound as parameters.
 */
public final class AppItemDao_Impl implements AppItemDao {
    /**
     * The order here must match the bind indexes in bindEntity: storeId is 1 and flags is 22.
     */
    private static final String COLUMNS = "`storeId`,`packageName`,`fileSize`,`installTime`,`appName`,`isSystem`,"
            + "`versionName`,`apkPath`,`tags`,`firstOpenTime`,`lastOpenTime`,`lastUpdateTime`,`usedTime`,`shareId`,"
            + "`iconPath`,`shareStatus`,`sortIndex`,`shareCount`,`shareType`,`rank`,`totalSize`,`flags`";

    private final RoomDatabase db;
    /**
     * Turns tags into a JSON string on write and parses it back on read.
     */
    private final StringArrayConverter stringArrayConverter = new StringArrayConverter();
    private final EntityInsertionAdapter<AppItemEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<AppItemEntity> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<AppItemEntity> updateAdapter;

    public AppItemDao_Impl(@NonNull RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<AppItemEntity>(db) {
            @NonNull
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a row with an existing storeId replace the old one;
                // there are 22 placeholders, one per column.
                return "INSERT OR REPLACE INTO `" + AppItemEntity.TABLE + "` (" + COLUMNS
                        + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppItemEntity entity) {
                bindEntity(statement, entity);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppItemEntity>(db) {
            @NonNull
            @Override
            protected String createQuery() {
                // Only storeId is matched, so the entity's other fields do not affect the delete.
                return "DELETE FROM `" + AppItemEntity.TABLE + "` WHERE `storeId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppItemEntity entity) {
                statement.bindString(1, entity.storeId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppItemEntity>(db) {
            @NonNull
            @Override
            protected String createQuery() {
                // SET storeId and WHERE both take the entity's storeId, so a row keeps its key; an
                // entity whose storeId has no row updates nothing.
                return "UPDATE OR ABORT `" + AppItemEntity.TABLE + "` SET `storeId` = ?,`packageName` = ?,"
                        + "`fileSize` = ?,`installTime` = ?,`appName` = ?,`isSystem` = ?,`versionName` = ?,"
                        + "`apkPath` = ?,`tags` = ?,`firstOpenTime` = ?,`lastOpenTime` = ?,`lastUpdateTime` = ?,"
                        + "`usedTime` = ?,`shareId` = ?,`iconPath` = ?,`shareStatus` = ?,`sortIndex` = ?,"
                        + "`shareCount` = ?,`shareType` = ?,`rank` = ?,`totalSize` = ?,`flags` = ? WHERE `storeId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppItemEntity entity) {
                bindEntity(statement, entity);
                // Index 23 is the WHERE placeholder that follows the 22 SET values.
                statement.bindString(23, entity.storeId);
            }
        };
    }

    private void bindEntity(SupportSQLiteStatement statement, AppItemEntity entity) {
        statement.bindString(1, entity.storeId);
        statement.bindString(2, entity.packageName);
        statement.bindLong(3, entity.fileSize);
        statement.bindLong(4, entity.installTime);
        statement.bindString(5, entity.appName);
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        statement.bindLong(6, entity.isSystem ? 1 : 0);
        statement.bindString(7, entity.versionName);
        statement.bindString(8, entity.apkPath);
        statement.bindString(9, stringArrayConverter.toJson(entity.tags));
        statement.bindLong(10, entity.firstOpenTime);
        statement.bindLong(11, entity.lastOpenTime);
        statement.bindLong(12, entity.lastUpdateTime);
        statement.bindLong(13, entity.usedTime);
        statement.bindString(14, entity.shareId);
        // iconPath is the only column here bound as SQL NULL when absent; read checks isNull on
        // the same column.
        if (entity.iconPath == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.iconPath);
        }
        statement.bindLong(16, entity.shareStatus);
        statement.bindLong(17, entity.sortIndex);
        statement.bindLong(18, entity.shareCount);
        statement.bindLong(19, entity.shareType);
        statement.bindLong(20, entity.rank);
        statement.bindLong(21, entity.totalSize);
        statement.bindLong(22, entity.flags);
    }

    @Override
    public void insert(@NonNull List<AppItemEntity> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // setTransactionSuccessful is reached only if every row was written; endTransaction then
        // commits, or rolls back when an exception skipped it.
        try {
            insertAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(@NonNull List<AppItemEntity> items) {
        // Runs the same statement and transaction as insert.
        insert(items);
    }

    @Override
    public void delete(@NonNull AppItemEntity item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A storeId with no matching row deletes nothing and does not throw.
            deleteAdapter.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(@NonNull AppItemEntity item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `" + AppItemEntity.TABLE + "`", 0);
        db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // COUNT(*) always yields one row, so the 0L fallback covers only an empty cursor.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            // release returns the query to Room's pool for reuse, so it runs after the cursor is
            // closed.
            query.release();
        }
    }

    @NonNull
    @Override
    public List<AppItemEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `" + AppItemEntity.TABLE + "`", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // An empty table gives an empty list, never null.
            List<AppItemEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(read(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public AppItemEntity findBySourceUrl(String sourceUrl) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM `" + AppItemEntity.TABLE + "` WHERE `storeId` = ? LIMIT 1", 1);
        // A null argument is bound as NULL; in SQL a comparison with NULL is never true, so no row
        // matches and the method returns null.
        if (sourceUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sourceUrl);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private AppItemEntity read(Cursor cursor) {
        AppItemEntity entity = new AppItemEntity();
        // Columns are found by name, so the SELECT * order need not match COLUMNS; a missing
        // column makes getColumnIndexOrThrow throw IllegalArgumentException.
        entity.storeId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "storeId"));
        entity.packageName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName"));
        entity.fileSize = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "fileSize"));
        entity.installTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "installTime"));
        entity.appName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appName"));
        // Any non-zero value reads back as true.
        entity.isSystem = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSystem")) != 0;
        entity.versionName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "versionName"));
        entity.apkPath = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkPath"));
        entity.tags = stringArrayConverter.parse(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tags")));
        entity.firstOpenTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "firstOpenTime"));
        entity.lastOpenTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime"));
        entity.lastUpdateTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime"));
        entity.usedTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "usedTime"));
        entity.shareId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "shareId"));
        // Kept in a local because both isNull and getString need the index.
        int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconPath");
        entity.iconPath = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
        entity.shareStatus = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "shareStatus"));
        entity.sortIndex = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex"));
        entity.shareCount = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "shareCount"));
        entity.shareType = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "shareType"));
        entity.rank = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "rank"));
        entity.totalSize = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "totalSize"));
        entity.flags = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "flags"));
        return entity;
    }
}
