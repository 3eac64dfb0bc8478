package app.transfer.share;

import app.callbacks.CallbackDispatcher;
import app.filetransfer.util.CoroutineErrorHandler;
import app.filetransfer.util.LaunchOnIoContinuation;
import app.shareutil.ThreadUtils;

import Fa.A_2;
import Fa.E_2;
import Fa.F_2;
import Fa.S_2;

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
        new Y9.c_2<>(new CallbackDispatcher(list, 4)).g(da.a_2.b).d();
        Iterator<TransferListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onGroupRemoved(groupName);
        }
    }

    public static void notifyFileSaved(final TransferFile transferFile) {
        ThreadUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    // Launches the recent-data update as a coroutine.
                    Ka.f_2 scope = E_2.b();
                    RecentDataUpdater updater = new RecentDataUpdater(transferFile, 2, null);
                    F_2 start = F_2.DEFAULT;
                    Ma.b_2 dispatcher = S_2.b;
                    CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(A_2.a_2.a);
                    Fa.e_2.c(scope, ka.h.a_2.a_3.d(dispatcher, errorHandler), start, new LaunchOnIoContinuation(updater, null));
                    it.next().onFileAdded(transferFile);
                }
            }
        });
    }
}
