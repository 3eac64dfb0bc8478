package app.fenmevik;

import adclient.ClientTask;
import adclient.InspectorCallback;
import app.callbacks.SwitchAdapter;
import strings.StringDecoder;
import android.os.RemoteException;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.client.zzdb;
import com.google.android.gms.ads.internal.client.zzey;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class AdInitCallback implements OnInitializationCompleteListener {
    public final DebugAdActivity activity;

    public AdInitCallback(DebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        DebugAdActivity debugAdActivity = this.activity;
        DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
        StringDecoder.decode("", "");
        SwitchAdapter closedListener = new SwitchAdapter(1);
        zzey adManager = zzey.d();
        synchronized (adManager.e) {
            if (adManager.f == null) {
                zzaz clientFactory = zzbb.f.b;
                adManager.f = (zzdb) new ClientTask(clientFactory, debugAdActivity).run(debugAdActivity, false);
            }
            adManager.g = closedListener;
            try {
                // Keeps the RemoteException handler reachable for the compiler.
                if (false) {
                    throw (RemoteException) null;
                }
                adManager.f.zzm(new InspectorCallback());
            } catch (RemoteException e) {
                zzo.c("Unable to open the ad inspector.");
                closedListener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector had an internal error.", "", null));
            }
        }
    }
}
