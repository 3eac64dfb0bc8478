/*
 * Resolves the folder for received files under external storage, creating it when needed, and
 * checks the free space on its volume.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

/** Where received files are saved: one root folder with a sub-folder per kind of file. */
public final class StoragePaths {
    public static final String imagesDir = "Images";
    public static final String docsDir = "Documents";
    public static final String videosDir = "Videos";
    public static final String otherDir = "Others";
    public static final String musicDir = "Music";
    public static final String downloadDir = "Download";

    /** The root folder; set it to use another place (tests use a temporary folder). */
    public static String rootDir;

    private StoragePaths() {
    }

    public static String getRootDir() {
        // The default root is computed on the first call and kept in rootDir, so a value set
        // beforehand is never replaced.
        if (rootDir == null) {
            rootDir = new File(Environment.getExternalStorageDirectory(), "ShareApps").getAbsolutePath();
        }
        File root = new File(rootDir);
        // Every call makes the root when it is missing; the path is returned even if mkdirs does
        // not succeed.
        if (!root.exists()) {
            root.mkdirs();
        }
        return rootDir;
    }

    /** True if the volume that holds the root folder has room for the given number of bytes. */
    public static boolean hasSpaceFor(long bytes) {
        // The comparison is strict: 100 usable bytes fit a request of 99 but not 100. A root that
        // cannot be read reports 0 usable bytes, so no request of zero or more fits.
        return new File(getRootDir()).getUsableSpace() > bytes;
    }
}
