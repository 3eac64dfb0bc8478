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
    private static final String COLUMNS = "`storeId`,`packageName`,`fileSize`,`installTime`,`appName`,`isSystem`,"
            + "`versionName`,`apkPath`,`tags`,`firstOpenTime`,`lastOpenTime`,`lastUpdateTime`,`usedTime`,`shareId`,"
            + "`iconPath`,`shareStatus`,`sortIndex`,`shareCount`,`shareType`,`rank`,`totalSize`,`flags`";

    private final RoomDatabase db;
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
                return "DELETE FROM `" + AppItemEntity.TABLE + "` WHERE `storeId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppItemEntity entity) {
                statement.bindString(1, entity.getStoreId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppItemEntity>(db) {
            @NonNull
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `" + AppItemEntity.TABLE + "` SET `storeId` = ?,`packageName` = ?,"
                        + "`fileSize` = ?,`installTime` = ?,`appName` = ?,`isSystem` = ?,`versionName` = ?,"
                        + "`apkPath` = ?,`tags` = ?,`firstOpenTime` = ?,`lastOpenTime` = ?,`lastUpdateTime` = ?,"
                        + "`usedTime` = ?,`shareId` = ?,`iconPath` = ?,`shareStatus` = ?,`sortIndex` = ?,"
                        + "`shareCount` = ?,`shareType` = ?,`rank` = ?,`totalSize` = ?,`flags` = ? WHERE `storeId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppItemEntity entity) {
                bindEntity(statement, entity);
                statement.bindString(23, entity.getStoreId());
            }
        };
    }

    private void bindEntity(SupportSQLiteStatement statement, AppItemEntity entity) {
        statement.bindString(1, entity.getStoreId());
        statement.bindString(2, entity.getPackageName());
        statement.bindLong(3, entity.getFileSize());
        statement.bindLong(4, entity.getInstallTime());
        statement.bindString(5, entity.getAppName());
        statement.bindLong(6, entity.isSystem() ? 1 : 0);
        statement.bindString(7, entity.getVersionName());
        statement.bindString(8, entity.getApkPath());
        statement.bindString(9, stringArrayConverter.toJson(entity.getTags()));
        statement.bindLong(10, entity.getFirstOpenTime());
        statement.bindLong(11, entity.getLastOpenTime());
        statement.bindLong(12, entity.getLastUpdateTime());
        statement.bindLong(13, entity.getUsedTime());
        statement.bindString(14, entity.getShareId());
        if (entity.getIconPath() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.getIconPath());
        }
        statement.bindLong(16, entity.getShareStatus());
        statement.bindLong(17, entity.getSortIndex());
        statement.bindLong(18, entity.getShareCount());
        statement.bindLong(19, entity.getShareType());
        statement.bindLong(20, entity.getRank());
        statement.bindLong(21, entity.getTotalSize());
        statement.bindLong(22, entity.getFlags());
    }

    @Override
    public void insert(@NonNull List<AppItemEntity> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(@NonNull List<AppItemEntity> items) {
        insert(items);
    }

    @Override
    public void delete(@NonNull AppItemEntity item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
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
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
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
        entity.setStoreId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "storeId")));
        entity.setPackageName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName")));
        entity.setFileSize(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "fileSize")));
        entity.setInstallTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "installTime")));
        entity.setAppName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appName")));
        entity.setSystem(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSystem")) != 0);
        entity.setVersionName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "versionName")));
        entity.setApkPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkPath")));
        entity.setTags(stringArrayConverter.parse(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tags"))));
        entity.setFirstOpenTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "firstOpenTime")));
        entity.setLastOpenTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime")));
        entity.setLastUpdateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime")));
        entity.setUsedTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "usedTime")));
        entity.setShareId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "shareId")));
        int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconPath");
        entity.setIconPath(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
        entity.setShareStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "shareStatus")));
        entity.setSortIndex(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex")));
        entity.setShareCount(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "shareCount")));
        entity.setShareType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "shareType")));
        entity.setRank(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "rank")));
        entity.setTotalSize(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "totalSize")));
        entity.setFlags(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "flags")));
        return entity;
    }
}
