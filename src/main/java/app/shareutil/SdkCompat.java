package app.shareutil;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public final class SdkCompat {
    public static List getProcessExitReasons(ActivityManager target) {
        return target.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void buildDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static void setLightSystemBars(WindowInsetsController controller) {
        // Clears the light navigation bar appearance (mask 16)
        controller.setSystemBarsAppearance(0, 16);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtensionVersionLatest() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
