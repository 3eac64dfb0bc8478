/*
 * Caches task registries keyed by a triple of data, resource and transcode classes. Writes are
 * guarded by the map's own monitor.
 */
package app.registry;

import collection.CompactMap;
import keys.ClassKey;
import loading.TaskRegistry;
import loading.TaskStep;
import transcode.DefaultTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderCache {
   // Stored in place of a missing registry
   public static final TaskRegistry<?, ?, ?> EMPTY_FACTORY = new TaskRegistry(Object.class, Object.class, Object.class, Collections.singletonList(new TaskStep(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultTranscoder(), null)), null);
   public final CompactMap<ClassKey, TaskRegistry<?, ?, ?>> cache = new CompactMap();
   public final AtomicReference<ClassKey> reusableKey = new AtomicReference();

   public final void putFactory(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, TaskRegistry<?, ?, ?> factory) {
      synchronized (this.cache) {
         // A null factory is replaced by EMPTY_FACTORY, so the map never holds a null value. A new
         // ClassKey is built for every put, and reusableKey is not touched here.
         this.cache.put(new ClassKey(dataClass, resourceClass, transcodeClass), factory == null ? EMPTY_FACTORY : factory);
      }
   }
}
