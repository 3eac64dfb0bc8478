package app.transfer.share;

import app.callbacks.CallbackDispatcher;
import app.filetransfer.util.CoroutineErrorHandler;
import app.filetransfer.util.LaunchOnIoContinuation;
import app.shareutil.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransferEvents {
    public static final ArrayList<TransferListener> listeners = new ArrayList();

    public static void notifyFileMessage(final TransferFile transferFile, final String message) {
        ThreadUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onFileMessage(transferFile, message);
                }
            }
        });
    }

    public static void removeGroup(String groupName) {
        FileGroup group = TaskStore.instance.findTask(groupName);
        if (group != null) {
            System.currentTimeMillis();
        }
        ArrayList list = new ArrayList();
        list.add(group);
        Observable.create(new CallbackDispatcher(list, 4)).subscribeOn(Schedulers.io()).subscribe();
        Iterator<TransferListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onGroupRemoved(groupName);
        }
    }

    public static void notifyFileSaved(final TransferFile transferFile) {
        ThreadUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                // Launches the recent-data update as a coroutine (once, not once per listener).
                RecentDataUpdater updater = new RecentDataUpdater(transferFile, 2);
                CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key);
                BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO().plus(errorHandler), CoroutineStart.DEFAULT, new LaunchOnIoContinuation(updater, null));
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onFileAdded(transferFile);
                }
            }
        });
    }
}
