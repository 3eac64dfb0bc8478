package app.transfer.share;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzlw;

import java.util.Iterator;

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
            case 2:
                zzlw connection = (zzlw) this.payload;
                zzkx client = connection.c;
                ComponentName componentName = new ComponentName(((zzhj) client.b).a, "com.google.android.gms.measurement.AppMeasurementService");
                client.j();
                if (client.e != null) {
                    client.e = null;
                    client.zzj().o.c("Disconnected from device MeasurementService", componentName);
                    client.j();
                    client.v();
                    return;
                }
                return;
            case 3:
                zaaw apiClient = (zaaw) this.payload;
                GoogleApiAvailabilityLight googleApiAvailabilityLight = apiClient.d;
                Context context = apiClient.c;
                googleApiAvailabilityLight.getClass();
                if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                        return;
                    } catch (SecurityException unused) {
                        return;
                    }
                }
                return;
            default:
                ((zact) this.payload).g.b(new ConnectionResult(4));
                return;
        }
    }
}
