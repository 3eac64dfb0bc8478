package app.transfer.share;

import Fa.A_2;
import Fa.E_2;
import Fa.F_2;
import Fa.S_2;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.tasks.OnCanceledListener;

import app.filetransfer.util.CoroutineErrorHandler;
import app.filetransfer.util.LaunchOnIoContinuation;
import app.shareutil.ApkInspector;
import app.shareutil.FileTypeClassifier;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater;

import java.util.Iterator;

public final class NotifyTask implements Runnable {
    public final int kind;
    public final Object payload;

    public NotifyTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    TransferFile transferFile = (TransferFile) this.payload;
                    if (transferFile != null) {
                        if (transferFile.status == 2 && FileTypeClassifier.isApk(transferFile.path)) {
                            transferFile.computed = ApkInspector.scheduleCheck(transferFile.path);
                        }
                        System.currentTimeMillis();
                        // Launches the recent-data update as a coroutine.
                        Ka.f_2 scope = E_2.b();
                        RecentDataUpdater updater = new RecentDataUpdater(transferFile, 1, null);
                        F_2 start = F_2.DEFAULT;
                        Ma.b_2 dispatcher = S_2.b;
                        CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(A_2.a_2.a);
                        Fa.e_2.c(scope, ka.h.a_2.a_3.d(dispatcher, errorHandler), start, new LaunchOnIoContinuation(updater, null));
                    }
                    it.next().onFileStatusChanged(transferFile);
                }
                return;
            case 1:
                synchronized (((O5.e_2) this.payload).c) {
                    OnCanceledListener onCanceledListener = (OnCanceledListener) ((O5.e_2) this.payload).d;
                    if (onCanceledListener != null) {
                        onCanceledListener.onCanceled();
                    }
                }
                return;
            case 2:
                ((V6.l_2) this.payload).d.set(Boolean.TRUE);
                return;
            case 3:
                zzbk listener = ((zzfm) this.payload).a;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException e) {
                        zzo.g("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            default:
                zzb task = (zzb) this.payload;
                Thread thread = Thread.currentThread();
                zzb.zzc(task, thread);
                task.zza();
                return;
        }
    }

    public NotifyTask(zzfm source) {
        this.kind = 3;
        source.getClass();
        this.payload = source;
    }
}
