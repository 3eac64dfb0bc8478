/*
 * Room open-helper delegate for schema version 1. It creates or drops the single TransferBean
 * table, hands each open to the database object, and accepts any existing schema without
 * inspecting it. The two hashes are kept as fields, and no method here reads them.
 */
package records;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferredDatabase_Impl;

/**
 * Schema of TransferredDatabase (version 1: one table, TransferBean) for Room's open helper; carries the
 * identity hashes that RoomOpenHelper stores and checks.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * transferId is an AUTOINCREMENT key, so TransferDaoImpl's insert can turn 0 into NULL to get
     * a fresh id. These 13 columns must match that insert's column list.
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS `TransferBean` ("
            + "`transferId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `transferred` INTEGER NOT NULL, "
            + "`size` INTEGER NOT NULL, `date` INTEGER NOT NULL, `name` TEXT, `state` INTEGER NOT NULL, `extra1` TEXT, "
            + "`extra2` TEXT, `isLast` INTEGER NOT NULL, `zeroDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, "
            + "`mediaType` INTEGER NOT NULL)";

    public final TransferredDatabase_Impl database;
    public final String identityHash;
    public final String legacyHash;

    public OpenHelperDelegate(TransferredDatabase_Impl database, String identityHash, String legacyHash) {
        // Passes version 1 to Room; a database stored at another version goes through Room's
        // migration handling before use.
        super(1);
        this.database = database;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when Room recreates the schema; every stored transfer is lost.
        db.execSQL("DROP TABLE IF EXISTS `TransferBean`");
    }

    /**
     * No seed rows and no extra setup follow the first creation of the table.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Forwards every open to the database object so that its own open handling runs.
        database.onDatabaseOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports valid with no error text, so a table whose columns differ from
        // CREATE_TABLE_SQL is still opened as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
