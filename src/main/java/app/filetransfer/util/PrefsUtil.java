package app.filetransfer.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class PrefsUtil {
    public static final HashMap instances = new HashMap<>();
    public SharedPreferences prefs;

    public static PrefsUtil getInstance(Context context) {
        PrefsUtil prefsUtil = (PrefsUtil) instances.get("spUtil");
        if (prefsUtil == null) {
            prefsUtil = new PrefsUtil();
            prefsUtil.prefs = new TolerantPreferences(context.getSharedPreferences("spUtil", 0));
            instances.put("spUtil", prefsUtil);
        }
        return prefsUtil;
    }

    public static PrefsUtil get(Context context) {
        return getInstance(context);
    }

    public final boolean getFlag(String key) {
        return getBoolean(key);
    }

    public final void putFlag(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void putInt(int value, String key) {
        putInt2(value, key);
    }

    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void putString(String key, String value) {
        putString2(key, value);
    }

    public final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public final int getInt(String str) {
        return this.prefs.getInt(str, -1);
    }

    public final void putInt2(int value, String key) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public final void putString2(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean2(String str, boolean z) {
        this.prefs.edit().putBoolean(str, z).apply();
    }

    public final void putStringCommit(String key, String value) {
        this.prefs.edit().putString(key, value).commit();
    }
}
