package app.shareutil;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContextHolder;
import strings.StringDecoder;
public final class StorageSpace {
    public static String getPrimaryStoragePath() {
        ArrayList internal = getStoragePaths(true);
        if (internal != null && internal.size() > 0) {
            String path = (String) internal.get(0);
            File file = new File(path);
            if (file.exists() && file.length() > 0L) {
                return path;
            }
        }

        return null;
    }

    public static ArrayList getStoragePaths(boolean removable) {
        Object manager;
        boolean internal;
        ArrayList paths = new ArrayList();
        try {
            Context c = AppContextHolder.context;
            String storageManagerName = StringDecoder.decode("", "");
            manager = (StorageManager) c.getSystemService(storageManagerName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                 List<StorageVolume> volumes = ((StorageManager) manager).getStorageVolumes();
                 if (volumes == null || volumes.isEmpty()) return null;

                 for (StorageVolume v : volumes) {
                     File directory = v.getDirectory();
                     // Volumes that are not mounted have no directory
                     if (directory == null) continue;
                     String finalPath = directory.getPath();
                     if (removable == v.isRemovable()) paths.add(finalPath);

                 }
            } else {
                // Older releases expose the volume list only through reflection
                Class<?> volumeClass = Class.forName(StringDecoder.decode("", ""));
                java.lang.reflect.Method getVolumes = StorageManager.class.getMethod(StringDecoder.decode("", ""));
                java.lang.reflect.Method getPath = volumeClass.getMethod(StringDecoder.decode("", ""));
                java.lang.reflect.Method isRemovable = volumeClass.getMethod(StringDecoder.decode("", ""));

                Object volumes = getVolumes.invoke(manager);
                int n = java.lang.reflect.Array.getLength(volumes);

                for (int i = 0; i < n; ++i) {
                    Object storageVolume = java.lang.reflect.Array.get(volumes, i);
                    String storagePath = (String) getPath.invoke(storageVolume);

                    internal = (Boolean) isRemovable.invoke(storageVolume);
                    if (removable == internal) {
                        paths.add(storagePath);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return paths;
    }

    public static long getAvailableBytes(String requestedPath) {
        if (TextUtils.isEmpty(requestedPath)) {
            return 0L;
        } else {
            long blockSizeLong;
            String action = getPrimaryStoragePath();
            ArrayList mountedPaths = getStoragePaths(false);
            String onVolumeMount;
            if (mountedPaths != null && mountedPaths.size() > 0) {
                onVolumeMount = (String) mountedPaths.get(0);
            } else {
                onVolumeMount = null;
            }

            String packagePath;
            if (action == null || !requestedPath.contains(action)) {
                if (onVolumeMount != null && requestedPath.contains(onVolumeMount)) {
                    packagePath = onVolumeMount;
                } else {
                    packagePath = null;
                }
            } else {
                packagePath = action;
            }

            if (packagePath == null) {
                return 0L;
            } else {
                try {
                    StatFs statFs = new StatFs(packagePath);
                    blockSizeLong = statFs.getBlockSizeLong();

                    long availableBlocksLong;
                    availableBlocksLong = statFs.getAvailableBlocksLong();

                    return blockSizeLong * availableBlocksLong;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return 0L;
                }
            }
        }
    }
}
