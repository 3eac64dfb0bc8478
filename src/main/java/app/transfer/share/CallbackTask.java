package app.transfer.share;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzlw;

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
            case 1:
                ((zzks) this.payload).k = null;
                return;
            case 2:
                zzkx client = ((zzlw) this.payload).c;
                client.e = null;
                client.A();
                return;
            default:
                ((zabq) this.payload).e();
                return;
        }
    }
}
