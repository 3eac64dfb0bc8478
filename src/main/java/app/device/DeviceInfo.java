/*
 * Works out the device name once, when the class first loads. It uses the global DEVICE_NAME
 * setting if that is readable and not empty, and otherwise Build.MODEL.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.core.AppContextHolder;

/** This phone's name as shown to the peer (the system device name, else the model). */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * Computed at class load, so if AppContextHolder.context is still null at that point, the
     * model name stays unless the field is reassigned.
     */
    public static String deviceName = resolveName();

    private static String resolveName() {
        Context context = AppContextHolder.context;
        if (context != null) {
            try {
                String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            } catch (Exception ignored) {
            }
        }
        return Build.MODEL;
    }
}
