package app.shareutil;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.filetransfer.util.NotificationUtils;
import app.base.BaseActivity;
import strings.StringDecoder;
public final class ForegroundActivityLauncher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int retryCount;

    public static boolean isAppInForeground(BaseActivity activity) {
        Object activityManager = activity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));

        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) activityManager).getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        } else {
            return processInfos.get(0).importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }

    public final void launchService(BaseActivity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }

        if (!isAppInForeground(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new DeferredRunnable(this, activity, intent, 0), 200L);
        } else {
            NotificationUtils.startServiceSafely(activity, intent);
        }
    }
}
