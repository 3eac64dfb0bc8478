package app.transfer.share;

import Fa.A_2;
import Fa.E_2;
import Fa.F_2;
import Fa.S_2;

import L5.z_2;

import app.filetransfer.util.CoroutineErrorHandler;
import app.filetransfer.util.LaunchOnIoContinuation;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Iterator;

import v5.s_2;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchTask(z_2 owner, boolean z) {
        this.kind = 1;
        this.payload = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    // Launches the recent-data update as a coroutine.
                    Ka.f_2 scope = E_2.b();
                    TransferFile transferFile = (TransferFile) this.payload;
                    RecentDataUpdater updater = new RecentDataUpdater(transferFile, 2, null);
                    F_2 start = F_2.DEFAULT;
                    Ma.b_2 dispatcher = S_2.b;
                    CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(A_2.a_2.a);
                    Fa.e_2.c(scope, ka.h.a_2.a_3.d(dispatcher, errorHandler), start, new LaunchOnIoContinuation(updater, null));
                    it.next().onFileSaved(transferFile);
                }
                return;
            case 1:
                ((z_2) this.payload).a.B();
                return;
            default:
                s_2 source = (s_2) this.payload;
                zzbk listener = source.a.a;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException e) {
                        zzo.g("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
        }
    }

    public DispatchTask(TransferFile transferFile) {
        this.kind = 0;
        this.payload = transferFile;
    }

    public DispatchTask(s_2 source) {
        this.kind = 2;
        source.getClass();
        this.payload = source;
    }
}
