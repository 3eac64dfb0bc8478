/*
 * A Glide Key for an APK icon, built from the APK's path. The disk-cache digest, equals and
 * hashCode all use that path as text. Two keys for the same path therefore match the same cached
 * icon.
 */
package icons;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide cache key of an APK file's icon: the APK's path. */
public final class ApkIconKey implements Key {
    private final String path;

    public ApkIconKey(String path) {
        this.path = path;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // String.valueOf turns a null path into text, so a key with no path neither throws here
        // nor in equals or hashCode.
        messageDigest.update(String.valueOf(path).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApkIconKey && String.valueOf(path).equals(String.valueOf(((ApkIconKey) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
