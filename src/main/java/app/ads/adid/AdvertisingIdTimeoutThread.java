/*
 * Runs a watchdog thread, started by the constructor, that waits up to timeoutMillis on a
 * one-count latch. If a caller counts the latch down in time, the thread just ends. On timeout or
 * interrupt, it calls zza on the client if the weak reference still holds it, and sets finished.
 */
package app.ads.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class AdvertisingIdTimeoutThread extends Thread {

    /**
     * Weak so that the watchdog does not keep the client alive; if the client has been collected,
     * nothing is called.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public boolean finished;
    public final CountDownLatch latch;

    public AdvertisingIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference(client);
        this.timeoutMillis = timeoutMillis;
        latch = new CountDownLatch(1);
        finished = false;
        start();
    }

    @Override
    public final void run() {
        WeakReference weakReference = this.clientRef;
        try {
            // if the latch is not released in time, the client is shut down
            if (this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient) weakReference.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.zza();
                this.finished = true;
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient interruptedClient = (AdvertisingIdClient) weakReference.get();
            if (interruptedClient != null) {
                interruptedClient.zza();
                this.finished = true;
            }
        }
    }
}
