package hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import broadcast.BroadcastHelper;
import strings.StringDecoder;
public final class HotspotReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
            if (intExtra == 10) {
                BroadcastHelper.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            } else if (intExtra == 12) {
                BroadcastHelper.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            }
        }
    }
}
