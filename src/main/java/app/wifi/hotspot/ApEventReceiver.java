package app.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import strings.StringDecoder;
import java.util.Iterator;

public final class ApEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            String ssid = intent.getStringExtra(StringDecoder.decode("", ""));
            String password = Build.VERSION.SDK_INT >= 26 ? intent.getStringExtra(StringDecoder.decode("", "")) : null;
            if (HotspotManager.listeners != null) {
                Iterator<ApStateListener> iterator = HotspotManager.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onOpened(ssid, password);
                }
            }
        } else if (StringDecoder.decode("", "").equals(intent.getAction()) && HotspotManager.listeners != null) {
            Iterator<ApStateListener> iterator = HotspotManager.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onClosed();
            }
        }
    }
}
