/*
 * Constant holder for the table and column names that DatabaseHelper builds its schema from. The
 * private constructor keeps it from being instantiated outside this class.
 */
package database;

/** Tables and columns of the transfer-resume database (DatabaseHelper). */
public final class TransferColumns {
    /** One row per partly received file (TransferFile), keyed by its thumb (origin) path. */
    public static final String TABLE_TRANSFERS = "transfers";
    /** One row per item of a partly received folder (ShareItem). */
    public static final String TABLE_ITEMS = "transfer_items";

    /**
     * Columns of the transfers table. bytes_done, total_bytes, media_type, progress and error_code
     * are INTEGER; the others are TEXT.
     */
    public static final String COLUMN_THUMB_PATH = "thumb_path";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_BYTES_DONE = "bytes_done";
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_GROUP_NAME = "group_name";
    public static final String COLUMN_MIME_TYPE = "mime_type";
    public static final String COLUMN_MEDIA_TYPE = "media_type";
    public static final String COLUMN_PROGRESS = "progress";
    public static final String COLUMN_ERROR_CODE = "error_code";

    /**
     * Columns of the item table. ITEM_PATH has the same string as COLUMN_PATH; that works because
     * the two live in different tables. length, size and status are INTEGER; the others are TEXT.
     */
    public static final String ITEM_NAME = "name";
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_TITLE = "title";
    public static final String ITEM_LENGTH = "length";
    public static final String ITEM_SIZE = "size";
    public static final String ITEM_STATUS = "status";
    public static final String ITEM_AUTHOR = "author";
    public static final String ITEM_PATH = "path";
    public static final String ITEM_THUMBNAIL = "thumbnail";

    private TransferColumns() {
    }
}
