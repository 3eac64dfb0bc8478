package app.transfer.share;

import java.util.Iterator;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ServiceTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onFileDeleted((TransferFile) this.payload);
                }
                return;
            case 1:
                Process.setThreadPriority(0);
                ((Runnable) this.payload).run();
                return;
            default:
                return;
        }
    }
}
