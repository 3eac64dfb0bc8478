package app.filetransfer.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;

public final class StorageUtils {

    public static boolean hasFreeSpaceForApp() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            return App.lastActiveTime < availableBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    public static boolean isAvailable() {
        return hasFreeSpaceForApp();
    }

    public static boolean hasEnoughFreeSpace(Context context) {
        return hasOver30MbFree(context);
    }

    public static boolean hasOver30MbFree(Context context) {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            return statFs.getAvailableBlocksLong() * blockSize > 30L * 1000 * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
