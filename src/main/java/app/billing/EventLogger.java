/*
 * Wraps each billing event in a default-priority event and sends it through the transport, unless
 * initFailed is set, in which case it only logs a skip message.
 */
package app.billing;

import A0.SwitchAdapter;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;

import h5.EventTransportImpl;

public final class EventLogger {

  public e5.EventTransport transport;

  public boolean initFailed;

  public final void logEvent(zzhe zzhe) {
    if (this.initFailed) {
      zzb.zzk("BillingLogger", "Skipping logging since initialization failed.");
    } else {
      try {
        e5.EventTransport transport = this.transport;
        e5.PriorityEvent event = new e5.PriorityEvent<>(zzhe, e5.EventPriority.DEFAULT);
        ((EventTransportImpl) transport).send(event, new SwitchAdapter(15));
      } catch (Throwable e) {
        // Any Throwable from sending is logged here rather than rethrown to the caller.
        zzb.zzk("BillingLogger", "logging failed.");
      }
    }
  }
}
