package app.transfer.share;

import app.filetransfer.util.CoroutineErrorHandler;
import app.filetransfer.util.LaunchOnIoContinuation;
import app.shareutil.ApkInspector;
import app.shareutil.FileTypeClassifier;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater;

import java.util.Iterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.os.RemoteException;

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
                TransferFile transferFile = (TransferFile) this.payload;
                if (transferFile != null) {
                    if (transferFile.status == 2 && FileTypeClassifier.isApk(transferFile.path)) {
                        transferFile.computed = ApkInspector.scheduleCheck(transferFile.path);
                    }
                    System.currentTimeMillis();
                    // Launches the recent-data update as a coroutine (once, not once per listener).
                    RecentDataUpdater updater = new RecentDataUpdater(transferFile, 1);
                    CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key);
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO().plus(errorHandler), CoroutineStart.DEFAULT, new LaunchOnIoContinuation(updater, null));
                }
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onFileStatusChanged(transferFile);
                }
                return;
            default:
                return;
        }
    }
}
