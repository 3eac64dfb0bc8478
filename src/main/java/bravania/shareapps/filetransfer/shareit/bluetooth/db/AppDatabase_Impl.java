/*
 * Room database with one table, set up through RoomOpenHelper at schema version 3. The delegate
 * creates app_item and Room's master table with the identity hash, checks an existing table on
 * open, and hands the open database to the invalidation tracker. The DAO is created lazily, once
 * per database instance. clearAllTables empties the table in a transaction, then checkpoints the
 * WAL and vacuums.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.appitem.AppItemDao;
import app.appitem.AppItemDao_Impl;
import app.appitem.AppItemEntity;

/**
 * Room implementation of {@link AppDatabase}, written by hand in the shape room-compiler generates (this build
 * runs no annotation processor). One table, {@code app_item}, for {@link AppItemEntity}.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * 22 columns with storeId as the primary key; only iconPath may be NULL. The count of 22 is
     * what onValidateSchema checks.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `" + AppItemEntity.TABLE + "` ("
            + "`storeId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, "
            + "`installTime` INTEGER NOT NULL, `appName` TEXT NOT NULL, `isSystem` INTEGER NOT NULL, "
            + "`versionName` TEXT NOT NULL, `apkPath` TEXT NOT NULL, `tags` TEXT NOT NULL, "
            + "`firstOpenTime` INTEGER NOT NULL, `lastOpenTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, "
            + "`usedTime` INTEGER NOT NULL, `shareId` TEXT NOT NULL, `iconPath` TEXT, `shareStatus` INTEGER NOT NULL, "
            + "`sortIndex` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `shareType` INTEGER NOT NULL, "
            + "`rank` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `flags` INTEGER NOT NULL, "
            + "PRIMARY KEY(`storeId`))";
    /**
     * Written into room_master_table and passed to RoomOpenHelper as both the identity hash and
     * the legacy hash. Room rejects a database file on open if its stored hash matches neither.
     */
    private static final String IDENTITY_HASH = "5d0c1a4f3e2b7a9c8d6e1f0a2b3c4d5e";

    /**
     * volatile so the unlocked first read in appItemDao() sees a fully built DAO that another
     * thread published.
     */
    private volatile AppItemDao appItemDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 3 is the schema version. When a file at another version is opened, Room looks for
        // migrations or falls back according to the DatabaseConfiguration.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps the identity hash in row 42 of its master table, and INSERT OR
                // REPLACE keeps that single row current.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops only app_item. Room calls this when it falls back to recreating the
                // database destructively.
                db.execSQL("DROP TABLE IF EXISTS `" + AppItemEntity.TABLE + "`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The handle is stored before the tracker starts, so later queries and
                // invalidation use this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Only two things are checked: that storeId exists and that there are exactly 22
                // columns. A table with 21 columns fails, and the message includes the TableInfo
                // that was read.
                TableInfo existing = TableInfo.read(db, AppItemEntity.TABLE);
                if (!existing.columns.containsKey("storeId") || existing.columns.size() != 22) {
                    return new RoomOpenHelper.ValidationResult(false, AppItemEntity.TABLE + " does not match AppItemEntity: " + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only app_item is tracked for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                AppItemEntity.TABLE);
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread, since the delete, checkpoint and VACUUM all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `" + AppItemEntity.TABLE + "`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint writes the deletions into the
            // main file. VACUUM cannot run inside a transaction, so the inTransaction check skips
            // it when an outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Lists AppItemDao with no type converters.
        map.put(AppItemDao.class, Collections.<Class<?>>emptyList());
        return map;
    }

    @NonNull
    @Override
    public java.util.Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            @NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public AppItemDao appItemDao() {
        // Fast path with no lock once the DAO exists. The null check is repeated inside the lock
        // so two threads never build two DAOs.
        if (appItemDao != null) {
            return appItemDao;
        }
        synchronized (this) {
            if (appItemDao == null) {
                appItemDao = new AppItemDao_Impl(this);
            }
            return appItemDao;
        }
    }
}
