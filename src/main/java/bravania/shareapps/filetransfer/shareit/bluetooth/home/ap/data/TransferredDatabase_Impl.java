package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data;

import database.OpenDelegate;

import androidx.room.InvalidationTracker;

import records.OpenHelperDelegate;
import records.TransferDao;
import records.TransferDaoImpl;

import strings.StringDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransferredDatabase_Impl extends TransferredDatabase {
    public static final int DEFAULT_VALUE = 0;
    public volatile TransferDaoImpl transferDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, StringDecoder.decode("",""));
    }

    @Override
    public final OpenDelegate createOpenHelper() {
        final OpenDelegate _openCallback = new OpenHelperDelegate(this, StringDecoder.decode("",""), StringDecoder.decode("",""));
        return _openCallback;
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TransferDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final TransferDao transferDao() {
        if (this.transferDao != null) {
            return this.transferDao;
        } else {
            synchronized(this) {
                if(this.transferDao == null) {
                    this.transferDao = new TransferDaoImpl(this);
                }
                return this.transferDao;
            }
        }
    }
}
