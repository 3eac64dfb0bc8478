/*
 * Hands each scheduling request for a transport job and its event to an executor, so the work runs
 * off the caller's thread. The store, synchronizer, guard and reporter are kept as final fields,
 * and this instance is passed into the runnable so that the runnable can reach them.
 */
package app.ads.nativead;

import app.callbacks.ScheduleRunnable;

import callback.ScheduleCallback;
import guard.ExecutionGuard;
import report.Reporter;
import storage.EventStore;
import sync.WorkSynchronizer;
import transport.TransportEvent;
import transport.TransportJob;
import transport.TransportService;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements TransportScheduler {
   /**
    * The logger is keyed on the TransportService class name rather than on this class.
    */
   public static final Logger LOGGER = Logger.getLogger(TransportService.class.getName());
   public final Executor executor;
   public final ExecutionGuard guard;
   public final EventStore store;
   public final Reporter reporter;
   public final WorkSynchronizer synchronizer;

   public DefaultScheduler(Executor executor, EventStore store, WorkSynchronizer synchronizer, ExecutionGuard guard, Reporter reporter) {
      this.executor = executor;
      this.store = store;
      this.synchronizer = synchronizer;
      this.guard = guard;
      this.reporter = reporter;
   }

   @Override
   public final void schedule(TransportJob job, TransportEvent event, ScheduleCallback task) {
      // Nothing runs here: the runnable is queued and the method returns at once. The trailing 2
      // is passed to ScheduleRunnable unchanged.
      this.executor.execute(new ScheduleRunnable(this, job, task, event, 2));
   }
}
