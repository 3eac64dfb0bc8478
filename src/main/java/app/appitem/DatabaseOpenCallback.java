package app.appitem;

import H1.p;
import strings.StringDecoder;
import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DatabaseOpenCallback extends p {
    public final AppDatabase_Impl database;

    public DatabaseOpenCallback(AppDatabase_Impl db, String identityHash, String legacyHash) {
        super(3, identityHash, legacyHash);
        this.database = db;
    }

    @Override
    public final void a(P1.a_2 db) {
        A1.b_2.r(db, StringDecoder.b("", ""));
        A1.b_2.r(db, StringDecoder.b("", ""));
        A1.b_2.r(db, StringDecoder.b("", ""));
        A1.b_2.r(db, StringDecoder.b("", ""));
        A1.b_2.r(db, StringDecoder.b("", ""));
    }

    @Override
    public final void b(P1.a_2 db2) {
        A1.b_2.r(db2, StringDecoder.b("", ""));
        A1.b_2.r(db2, StringDecoder.b("", ""));
        A1.b_2.r(db2, StringDecoder.b("", ""));
    }

    @Override
    public final void c(P1.a_2 db) { }

    @Override
    public final void d(P1.a_2 db) {
        int flag = AppDatabase_Impl.initFlag;
        this.database.o(db);
    }

    @Override
    public final void e(P1.a_2 db) { }

    @Override
    public final void f(P1.a_2 db) {
        A9.a_2.j(db);
    }

    @Override
    public final p.a_2 g(P1.a_2 db) {
        {
            HashMap columns = new HashMap(22);
            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(1, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, false, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            HashSet foreignKeys = new HashSet(0);

            HashSet indices = new HashSet(0);

            N1.g_2 expectedInfo = new N1.g_2(StringDecoder.b("", ""), columns, foreignKeys, indices);

            N1.g_2 existingInfo = N1.g_2.b_2.a(db, StringDecoder.b("", ""));
            if (!expectedInfo.equals(existingInfo)) {
                return new p.a_2(false, StringDecoder.b("", "") + expectedInfo + StringDecoder.b("", "") + existingInfo);
            }
        }
        {
            HashMap columns = new HashMap(10);
            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(1, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(0, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

            HashSet foreignKeys = new HashSet(0);

            HashSet indices = new HashSet(0);
            N1.g_2 expectedInfo = new N1.g_2(StringDecoder.b("", ""), columns, foreignKeys, indices);
            N1.g_2 existingInfo = N1.g_2.b_2.a(db, StringDecoder.b("", ""));
            if (!expectedInfo.equals(existingInfo)) {
                return new p.a_2(false, StringDecoder.b("", "") + expectedInfo + StringDecoder.b("", "") + existingInfo);
            }
        }
        HashMap columns = new HashMap(1);
        columns.put(StringDecoder.b("", ""), new N1.g_2.a_2(1, StringDecoder.b("", ""), StringDecoder.b("", ""), null, true, 1));

        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        N1.g_2 expectedInfo = new N1.g_2(StringDecoder.b("", ""), columns, foreignKeys, indices);
        N1.g_2 existingInfo = N1.g_2.b_2.a(db, StringDecoder.b("", ""));
        if (!expectedInfo.equals(existingInfo)) {
            return new p.a_2(false, StringDecoder.b("", "") + expectedInfo + StringDecoder.b("", "") + existingInfo);
        }
        return new p.a_2(true, null);
    }
}
