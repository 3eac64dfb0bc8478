package app.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.logging.LogWriter;


import strings.StringDecoder;
public final class ApStatusReceiver extends BroadcastReceiver {
    public final HotspotManager manager;

    public ApStatusReceiver(HotspotManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        HotspotManager hotspotManager = this.manager;
        if (StringDecoder.decode("", "").equals(action)) {
            hotspotManager.enabled = true;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(action)
                || StringDecoder.decode("", "").equals(action)) {
            hotspotManager.enabled = false;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", "") + action);
            if (StringDecoder.decode("", "").equals(action)) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The receiver is unregistered only while both the receiver and the context are set. A
                    // failure while unregistering is printed, and the field is cleared either way, so
                    // running this again does nothing.
                    if (manager.statusReceiver != null && manager.context != null) {
                        try {
                            manager.context.unregisterReceiver(manager.statusReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogWriter.logDefault("HotSpotManager releaseHotSpotStateReceiver");
                        manager.statusReceiver = null;
                    }
                });
            }
        }
    }
}
