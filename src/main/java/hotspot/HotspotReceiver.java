package hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;
public final class HotspotReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
            if (intExtra == 10) {
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            } else if (intExtra == 12) {
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            }
        }
    }
}
