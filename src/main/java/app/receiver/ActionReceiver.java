package app.receiver;

import app.download.ParcelableData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.action.AppAction;
import strings.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ActionReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver handles: 0 for the action check, anything else for the parcelable extra.
    public final int mode;

    public ActionReceiver(int i) {
        this.mode = i;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                if (StringDecoder.decode("", "").equals(intent.getAction())) {
                    int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
                    if (intExtra == 10) {
                        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
                        return;
                    } else {
                        if (intExtra != 12) {
                            return;
                        }
                        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")));
                        return;
                    }
                }
                return;
            default:
                ParcelableData parcelableExtra = (ParcelableData) intent.getParcelableExtra(StringDecoder.decode("", ""));
                if (parcelableExtra != null) {
                    AppAction.getInstance().value = parcelableExtra;
                    return;
                }
                return;
        }
    }
}
