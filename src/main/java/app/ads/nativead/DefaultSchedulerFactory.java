/*
 * Builds a DefaultScheduler on demand by pulling each dependency from its provider when get is
 * called. Every call to get asks all five providers again and returns a new scheduler, so whether
 * any dependency is shared between schedulers depends only on what the providers return.
 */
package app.ads.nativead;

import factory.Factory;
import guard.ExecutionGuard;
import holder.InstanceHolder;
import inject.Provider;
import report.Reporter;
import storage.EventStore;
import sync.WorkSynchronizer;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Factory {
   public final Provider<Executor> executorProvider;
   public final Provider<EventStore> storeProvider;
   /**
    * Unlike the other dependencies, this one is not a typed Provider, so get has to cast its
    * value.
    */
   public final InstanceHolder synchronizerProvider;
   public final Provider<ExecutionGuard> guardProvider;
   public final Provider<Reporter> reporterProvider;

   public DefaultSchedulerFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, InstanceHolder synchronizerProvider, Provider<ExecutionGuard> guardProvider, Provider<Reporter> reporterProvider) {
      this.executorProvider = executorProvider;
      this.storeProvider = storeProvider;
      this.synchronizerProvider = synchronizerProvider;
      this.guardProvider = guardProvider;
      this.reporterProvider = reporterProvider;
   }

   @Override
   public final Object get() {
      Executor executor = executorProvider.get();
      EventStore store = storeProvider.get();
      // The cast throws ClassCastException if the holder yields anything that is not a
      // WorkSynchronizer.
      WorkSynchronizer synchronizer = (WorkSynchronizer) synchronizerProvider.get();
      ExecutionGuard guard = guardProvider.get();
      Reporter reporter = reporterProvider.get();
      return new DefaultScheduler(executor, store, synchronizer, guard, reporter);
   }
}
