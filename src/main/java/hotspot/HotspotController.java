package hotspot;

import app.download.ParcelableData;
import app.wifi.hotspot.ApStateListener;
import app.wifi.hotspot.HotspotManager;
import app.wifi.hotspot.ShareInfoCodec;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;
public final class HotspotController extends HotspotBase implements ApStateListener {
    public Handler handler;
    public HotspotReceiver receiver;
    public boolean released;
    public boolean started;

    @Override // app.wifi.hotspot.ApStateListener
    public final void onOpened(String ssid, String passphrase) {
        this.started = true;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HotspotInfo hotspotInfo = new HotspotInfo();
        hotspotInfo.ssid = Build.VERSION.SDK_INT == 25 ? ShareInfoCodec.encodeInfo(0, ParcelableData.getLocalInfo()) : ssid;
        hotspotInfo.passphrase = Build.VERSION.SDK_INT == 25 ? null : passphrase;
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), hotspotInfo));
    }

    @Override // app.wifi.hotspot.ApStateListener
    public final void onClosed() {
        if (this.started) {
            LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public final void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        HotspotReceiver hotspotReceiver = this.receiver;
        if (hotspotReceiver != null) {
            this.activity.unregisterReceiver(hotspotReceiver);
            this.receiver = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HotspotManager.getInstance().getClass();
        HotspotManager.listeners.remove(this);
        HotspotManager.getInstance().unregisterReceivers();
    }
}
