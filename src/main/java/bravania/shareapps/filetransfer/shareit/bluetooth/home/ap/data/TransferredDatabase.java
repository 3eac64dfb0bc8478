package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data;

import database.ItemStore;

import records.TransferDao;

import strings.StringDecoder;
public abstract class TransferredDatabase extends ItemStore {
    public static final String DATABASE_NAME = StringDecoder.decode("","");
    public static volatile TransferredDatabase INSTANCE = null;

    public abstract TransferDao transferDao();

}
