package app.shareutil;

import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import app.base.BaseActivity;
import strings.StringDecoder;
public final class WakeLockUtils {
    public static PowerManager.WakeLock createWakeLock(BaseActivity activity, String tag) {
        Object powerManager = activity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));

        if (powerManager instanceof PowerManager) {
            PowerManager.WakeLock wakeLock = ((PowerManager) powerManager)
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringDecoder.decode("", "").concat(tag));
            return wakeLock;
        }

        return null;
    }

    public static void setKeepScreenOn(BaseActivity activity, boolean keepOn) {
        if (!activity.isFinishing()) {
            Window window = activity.getWindow();
            if (keepOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
