package app.transfer.share;

import app.filetransfer.util.CoroutineErrorHandler;
import app.filetransfer.util.LaunchOnIoContinuation;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater;

import java.util.Iterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.os.RemoteException;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TransferFile transferFile = (TransferFile) this.payload;
                // Launches the recent-data update as a coroutine (once, not once per listener).
                RecentDataUpdater updater = new RecentDataUpdater(transferFile, 2);
                CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key);
                BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO().plus(errorHandler), CoroutineStart.DEFAULT, new LaunchOnIoContinuation(updater, null));
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onFileSaved(transferFile);
                }
                return;
            default:
                return;
        }
    }

    public DispatchTask(TransferFile transferFile) {
        this.kind = 0;
        this.payload = transferFile;
    }
}
