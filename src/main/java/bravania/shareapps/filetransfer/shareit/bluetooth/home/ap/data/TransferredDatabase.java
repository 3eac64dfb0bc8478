package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import records.TransferDao;

import strings.StringDecoder;
@Database(entities = {TransferBean.class}, version = 1, exportSchema = false)
public abstract class TransferredDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = StringDecoder.decode("","");
    public static volatile TransferredDatabase INSTANCE = null;

    public abstract TransferDao transferDao();

}
