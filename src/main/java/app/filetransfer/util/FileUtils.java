package app.filetransfer.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import strings.StringDecoder;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class FileUtils {

    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            if (listFiles.length <= 0) {
                return file.delete();
            }
            for (File child : listFiles) {
                if (child.isFile()) {
                    child.delete();
                } else {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }


    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                deleteRecursively(file);
            }
        }
    }


    public static long getDirSize(File file) {
        if (!file.exists() || !file.isDirectory()) {
            return 0;
        }
        long total = 0;
        LinkedList linkedList = new LinkedList();
        linkedList.offer(file);
        while (true) {
            File current = (File) linkedList.poll();
            if (current == null) {
                return total;
            }
            if (current.isFile()) {
                total += current.length();
            } else {
                File[] listFiles = current.listFiles();
                if (!(listFiles == null || listFiles.length == 0)) {
                    for (File child : listFiles) {
                        linkedList.offer(child);
                    }
                }
            }
        }
    }

    public static long getPathSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : getDirSize(new File(path));
    }

    public static ArrayList<String> listFilePaths(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                ArrayList<String> arrayList = new ArrayList<>();
                LinkedList linkedList = new LinkedList();
                linkedList.offer(file);
                while (true) {
                    File current = (File) linkedList.poll();
                    if (current == null) {
                        return arrayList;
                    }
                    if (current.isFile()) {
                        arrayList.add(current.getAbsolutePath());
                    } else {
                        File[] listFiles = current.listFiles();
                        if (listFiles == null || listFiles.length == 0) {
                            arrayList.add(current.getAbsolutePath());
                        } else {
                            for (File child : listFiles) {
                                linkedList.offer(child);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    public static String getFileSuffix(String path) {
        if (path == null || !path.contains(StringDecoder.decode("", "")) || path.endsWith(StringDecoder.decode("", ""))) {
            return null;
        }
        return path.substring(path.lastIndexOf(StringDecoder.decode("", "")) + 1);
    }

    public static Observable<Integer> copyApps(ArrayList<AppItemBean> arrayList) {
        return Observable.create(new AppCopyTask(arrayList)).subscribeOn(Schedulers.io());
    }

    public static long getFolderSize(File file) {
        return getDirSize(file);
    }

    /** Before a package is uninstalled, drops its APK copy from the share folder. */
    public static void prepareUninstall(Context context, String packageName) {
        File root = Environment.getExternalStorageDirectory();
        File apk = new File(root.getParent() + "/" + root.getName() + "/BravaNiaCatalog/" + packageName + ".apk");
        if (apk.exists()) {
            apk.delete();
        }
    }
}
