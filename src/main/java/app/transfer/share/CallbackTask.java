package app.transfer.share;

import java.util.Iterator;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object payload;

    public CallbackTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Iterator<TransferListener> it = TransferEvents.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onFileStarted((TransferFile) this.payload);
                }
                return;
            default:
                return;
        }
    }
}
