/*
 * Reads the device's pictures and videos from the MediaStore into AppItemBean rows, newest first,
 * and returns them as RxJava Observables whose query runs only on subscription. Pictures are
 * cached in one shared field. load fills that field, and watchImages and the registered
 * ContentObserver empty it so the next load queries again. Videos are queried on every call.
 * fillCommon reads the columns both projections share, so each projection must keep id, path,
 * name, size, date taken and date added at indexes 0 to 5, with date taken at index 4 because
 * query sorts by it.
 */
package app.applist;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.AppContextHolder;
import appinfo.AppItemFactory;
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import install.ApkInstallHelper;
import io.reactivex.Observable;

/**
 * The app's media repository: reads pictures (content type 3) and videos (type 2) from the MediaStore and
 * keeps the last lists; it is also the owner of the installed-apps scan (lock, loading flag). One instance
 * for the whole process ({@link #getInstance()}); the Photos tab keeps its grouping mode here.
 */
public class AppListLoader {
    /**
     * Volatile so that the double-checked test in getInstance never sees a half-built instance
     * published by another thread.
     */
    private static volatile AppListLoader instance;

    /** Grouping of the Photos tab: 1 by date, 2 by folder. */
    public int mode = 1;
    /** Whether the groups of the date / folder lists start expanded. */
    public boolean dateOption = true;
    public boolean folderOption = true;
    /** Whether the video groups start expanded. */
    public boolean expanded = true;

    /** Guards the installed-apps scan; {@link #loading} is set while it runs. */
    public final Object lock = new Object();
    public volatile boolean loading;
    /** Ids never listed. */
    public final Set<String> hiddenIds = new HashSet<>();
    /** Last filtered list kept by {@link AppFilter} (content type 3). */
    public List<AppItemBean> apps = new ArrayList<>();

    /**
     * Null means nothing is cached: either nothing has been read yet, a MediaStore change cleared
     * it, or the last read failed. It is volatile because the observer may clear it from another
     * thread.
     */
    private volatile List<AppItemBean> pictures;
    private List<AppItemBean> videos;

    public static AppListLoader getInstance() {
        // Double-checked locking: the unlocked test keeps later calls lock-free, and the second
        // test inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AppListLoader.class) {
                if (instance == null) {
                    instance = new AppListLoader();
                }
            }
        }
        return instance;
    }

    /** The list row of an installed package (used by the apps scan). */
    public static AppItemBean createAppItem(AppListLoader owner, PackageInfo info) {
        return AppItemFactory.fromPackageInfo(AppContextHolder.context, info);
    }

    /**
     * Pictures, newest first; the cached list unless {@code reload}, none was read yet, or the MediaStore's
     * pictures changed since (a refresh after a change reads anew).
     */
    public Observable<List<AppItemBean>> load(Context context, boolean reload) {
        // Each new subscription runs the whole callable again, including the watch check.
        return Observable.fromCallable(() -> {
            // The observer is registered before the cache is read, so any change after the first
            // load empties the cache.
            watchImages(context);
            List<AppItemBean> list = pictures;
            // Example: on the first call pictures is null, so the store is queried. A second call
            // with reload false and no change in between returns the cached list without a query.
            if (reload || list == null) {
                list = queryImages(context);
                pictures = list;
            }
            // A copy is returned so callers can sort or edit it without touching the cache. A
            // failed read (null) gives an empty list and leaves the cache empty, so the next load
            // retries.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        });
    }

    private ContentResolver watchedResolver;
    private final ContentObserver imagesObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            pictures = null;
        }
    };

    /** Drops the cached pictures whenever the MediaStore's pictures change (watched once per resolver). */
    private synchronized void watchImages(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : AppContextHolder.context;
        // Registration happens once per resolver. Seeing the same resolver again returns early,
        // and a first or different resolver is registered anew. With no context at all, nothing is
        // watched.
        if (ctx == null || ctx.getContentResolver() == watchedResolver) {
            return;
        }
        // Changes made before this registration went unseen, so any earlier cache is dropped.
        pictures = null;
        watchedResolver = ctx.getContentResolver();
        // notifyForDescendants is true, so changes to single picture URIs below the collection URI
        // also clear the cache.
        watchedResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imagesObserver);
    }

    /** Videos, newest first (always read anew). */
    public Observable<List<AppItemBean>> load() {
        return queryMedia();
    }

    public Observable<List<AppItemBean>> queryFiles(Context context, Boolean reload) {
        // A null reload counts as false, so the cached pictures are used.
        return load(context, reload != null && reload);
    }

    public Observable<List<AppItemBean>> queryMedia() {
        return Observable.fromCallable(() -> {
            // Always a fresh query. The result is kept in videos, and a copy is handed out.
            videos = queryVideos(AppContextHolder.context);
            return new ArrayList<>(videos);
        });
    }

    private static List<AppItemBean> queryImages(Context context) {
        String[] projection = {
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION};
        List<AppItemBean> result = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection);
        if (cursor == null) {
            // not readable (yet): nothing to list, and nothing kept, so that a later load reads again
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                AppItemBean bean = new AppItemBean();
                bean.setContentItemType(3);
                bean.setContentStyle(1003);
                fillCommon(bean, cursor);
                // Indexes 6 to 8 follow this projection's order after the six shared columns.
                bean.setWidth(cursor.getInt(6));
                bean.setHeight(cursor.getInt(7));
                // A missing orientation stays null rather than becoming "0".
                bean.setOrientation(cursor.isNull(8) ? null : String.valueOf(cursor.getInt(8)));
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static List<AppItemBean> queryVideos(Context context) {
        String[] projection = {
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        List<AppItemBean> result = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection);
        // Unlike pictures, an unreadable store gives an empty list here, since videos are never
        // cached and a null would have no meaning.
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                AppItemBean bean = new AppItemBean();
                bean.setContentItemType(2);
                bean.setContentStyle(1002);
                fillCommon(bean, cursor);
                bean.setDuration(cursor.getLong(6));
                bean.setWidth(cursor.getInt(7));
                bean.setHeight(cursor.getInt(8));
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Columns 0..5: id, path, name, size, date taken (ms), date added (s). */
    private static void fillCommon(AppItemBean bean, Cursor cursor) {
        // A null path becomes an empty string so that the name fallback here and the folder
        // grouping can still take substrings of it.
        String path = cursor.isNull(1) ? "" : cursor.getString(1);
        bean.setContentId(String.valueOf(cursor.getLong(0)));
        bean.setImgPath(path);
        bean.setSourceDir(path);
        String name = cursor.isNull(2) ? null : cursor.getString(2);
        if (name == null) {
            // Example: path /sdcard/DCIM/a.jpg gives the name a.jpg. A path with no slash is used
            // whole, and an empty path gives an empty name.
            int slash = path.lastIndexOf('/');
            name = slash >= 0 ? path.substring(slash + 1) : path;
        }
        bean.setName(name);
        bean.setSize(cursor.getLong(3));
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds. With no taken date and 1500
        // added, the date becomes 1500000 ms.
        long taken = cursor.isNull(4) ? 0L : cursor.getLong(4);
        bean.setDate(taken > 0L ? taken : cursor.getLong(5) * 1000L);
        // Selection is worked out again on every read, so a reloaded row shows whatever
        // ApkInstallHelper.isSelected reports for App.appItems at that moment.
        bean.setSelected(ApkInstallHelper.isSelected(bean, App.appItems));
    }

    private static Cursor query(Context context, Uri uri, String[] projection) {
        // Falls back to the holder's context. If neither exists, the callers get null and list
        // nothing.
        Context ctx = context != null ? context : AppContextHolder.context;
        if (ctx == null) {
            return null;
        }
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // projection[4] is DATE_TAKEN in both projections, so rows come ordered by taken date,
            // newest first.
            return resolver.query(uri, projection, null, null, projection[4] + " DESC");
        } catch (SecurityException | IllegalArgumentException e) {
            // no storage permission / no media provider: nothing to list
            return null;
        }
    }
}
