/*
 * SQLiteOpenHelper for a database with two tables, both named through TransferColumns. One table
 * holds per-file transfer progress and the other holds folder item rows. The framework calls
 * onCreate the first time the database is opened. It calls onUpgrade when DATABASE_VERSION is
 * higher than the version stored in the file.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLite database that keeps the state of interrupted transfers so they can resume. */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "transfer_resume.db";
    /**
     * Raising this number makes the next open run onUpgrade, which discards both tables' rows.
     */
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except _id is nullable and nothing else is unique, so the schema allows
        // several rows with the same thumb path.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TransferColumns.TABLE_TRANSFERS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TransferColumns.COLUMN_THUMB_PATH + " TEXT, "
                + TransferColumns.COLUMN_PATH + " TEXT, "
                + TransferColumns.COLUMN_BYTES_DONE + " INTEGER, "
                + TransferColumns.COLUMN_TOTAL_BYTES + " INTEGER, "
                + TransferColumns.COLUMN_GROUP_NAME + " TEXT, "
                + TransferColumns.COLUMN_MIME_TYPE + " TEXT, "
                + TransferColumns.COLUMN_MEDIA_TYPE + " INTEGER, "
                + TransferColumns.COLUMN_PROGRESS + " INTEGER, "
                + TransferColumns.COLUMN_ERROR_CODE + " INTEGER)");
        // The item table has no column that refers to a row of the transfers table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TransferColumns.TABLE_ITEMS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TransferColumns.ITEM_ID + " TEXT, "
                + TransferColumns.ITEM_NAME + " TEXT, "
                + TransferColumns.ITEM_TITLE + " TEXT, "
                + TransferColumns.ITEM_LENGTH + " INTEGER, "
                + TransferColumns.ITEM_SIZE + " INTEGER, "
                + TransferColumns.ITEM_STATUS + " INTEGER, "
                + TransferColumns.ITEM_AUTHOR + " TEXT, "
                + TransferColumns.ITEM_PATH + " TEXT, "
                + TransferColumns.ITEM_THUMBNAIL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade keeps no data, whatever the old and new versions are. Both tables are dropped
        // and onCreate rebuilds them empty, so all stored resume state is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TransferColumns.TABLE_TRANSFERS);
        db.execSQL("DROP TABLE IF EXISTS " + TransferColumns.TABLE_ITEMS);
        onCreate(db);
    }
}
