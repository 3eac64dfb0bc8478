/*
 * Contract for queuing a transport job together with its event and a callback.
 */
package app.ads.nativead;

import callback.ScheduleCallback;
import transport.TransportEvent;
import transport.TransportJob;

public interface TransportScheduler {
   void schedule(TransportJob job, TransportEvent event, ScheduleCallback task);
}
