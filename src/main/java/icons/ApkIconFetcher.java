/*
 * A Glide DataFetcher for ApkIconModel. loadData parses the archive at model.source with
 * PackageManager, loads its icon and converts it to a bitmap. It hands the PNG bytes to the
 * callback as an in-memory stream. Every failure goes to onLoadFailed, including a file that is
 * not a package. cancel and cleanup do nothing, because the work runs synchronously within
 * loadData and leaves nothing open.
 */
package icons;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.core.AppContextHolder;
import app.model.ApkIconModel;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** Reads the icon inside an APK file (not installed) and hands it to Glide as PNG bytes. */
public final class ApkIconFetcher implements DataFetcher<InputStream> {
    public ApkIconModel model;

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            // model must be set before Glide calls loadData. A null model throws here and is
            // reported through the catch.
            PackageManager pm = AppContextHolder.context.getPackageManager();
            // Flags 0 are enough here, because only applicationInfo is needed.
            PackageInfo info = pm.getPackageArchiveInfo(model.source, 0);
            ApplicationInfo appInfo = info == null ? null : info.applicationInfo;
            if (appInfo == null) {
                callback.onLoadFailed(new FileNotFoundException("no package in " + model.source));
                return;
            }
            // the icon is read from the archive itself
            appInfo.sourceDir = model.source;
            appInfo.publicSourceDir = model.source;
            // loadIcon gives the system default icon when the package declares none.
            Drawable icon = appInfo.loadIcon(pm);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bitmap is encoded into memory, so no temporary file is written.
            toBitmap(icon).compress(Bitmap.CompressFormat.PNG, 100, out);
            callback.onDataReady(new ByteArrayInputStream(out.toByteArray()));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    private static Bitmap toBitmap(Drawable icon) {
        // Same conversion as IconHelper.toBitmap. Drawables that are not bitmaps are drawn onto a
        // new ARGB_8888 bitmap at their intrinsic size, or at 96x96 when that size is unknown.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 96;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the bytes come from the device and not from a remote source.
        return DataSource.LOCAL;
    }
}
