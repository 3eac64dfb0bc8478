package app.shareutil;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.api.internal.zzd;

import app.filetransfer.util.NotificationUtils;
import app.systembar.BaseActivity;
import peer.PeerListener;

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
            case 1: {
                zzd info = (zzd) this.owner;
                int level = info.Y;
                zap listener = (zap) this.target;
                if (level > 0) {
                    Bundle bundle = info.Z;
                    listener.e(bundle != null ? bundle.getBundle((String) this.payload) : null);
                }
                if (info.Y >= 2) listener.i();
                if (info.Y >= 3) listener.g();
                if (info.Y >= 4) listener.j();
                if (info.Y >= 5) listener.f();
                return;
            }
            default: {
                PeerListener peer = (PeerListener) this.owner;
                String key = (String) this.target;
                Bundle bundle = (Bundle) this.payload;
                peer.callback.extraCallback(key, bundle);
                return;
            }
        }
    }
}
