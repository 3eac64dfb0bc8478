package app.shareutil;

import android.content.Intent;

import app.filetransfer.util.NotificationUtils;
import app.base.BaseActivity;
import android.os.Bundle;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object payload;

    public DeferredRunnable(Object owner, Object target, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Retries until the app is in the foreground, then starts the service
                ForegroundActivityLauncher launcher = (ForegroundActivityLauncher) this.owner;
                launcher.handler.removeCallbacksAndMessages(null);
                BaseActivity activity = (BaseActivity) this.target;
                if (ForegroundActivityLauncher.isAppInForeground(activity)) {
                    NotificationUtils.startServiceSafely(activity, (Intent) this.payload);
                } else {
                    int count = launcher.retryCount;
                    if (count < 20) {
                        count++;
                        launcher.retryCount = count;
                        launcher.handler.postDelayed(this, 200L);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
