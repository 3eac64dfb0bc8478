package app.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.logging.LogWriter;

import app.player.RunnableDispatcher;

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
                new Handler(Looper.getMainLooper()).post(new RunnableDispatcher(this, 1));
            }
        }
    }
}
