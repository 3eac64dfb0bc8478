/*
 * Groups model loader entries into named buckets and keeps the bucket names in the order they were
 * first requested. getOrCreateBucket registers a name and returns its live list for callers to
 * fill. getModelLoaders walks the buckets in name order to collect matching resource classes. Both
 * methods synchronise on the registry, but the returned bucket list itself is a plain ArrayList.
 */
package app.registry;

import codec.ResourceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ModelLoaderRegistry {
   public final ArrayList keys = new ArrayList();
   public final HashMap<String, List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>>> buckets = new HashMap<String, List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>>>();

   public final synchronized List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> getOrCreateBucket(String key) {
      // The linear contains check keeps the keys free of duplicates and in first-request order.
      if (!this.keys.contains(key)) {
         this.keys.add(key);
      }

      List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> bucket = this.buckets.get(key);
      if (bucket == null) {
         bucket = new ArrayList<ModelLoaderRegistry.ModelLoaderEntry<?, ?>>();
         this.buckets.put(key, bucket);
      }

      return bucket;
   }

   /**
    * Collects the distinct resource classes of entries whose dataClass accepts modelClass and
    * whose resourceClass is assignable to dataClass. Example: an entry with dataClass Object and
    * resourceClass String matches a query for Uri and CharSequence, because Object accepts Uri and
    * String is a CharSequence.
    */
   public final synchronized ArrayList getModelLoaders(Class modelClass, Class dataClass) {
      ArrayList<Object> result = new ArrayList();
      Iterator keyIterator = this.keys.iterator();

      while(true) {
         while(true) {
            String key;
            List bucket;
            do {
               if (!keyIterator.hasNext()) {
                  return result;
               }

               key = (String)keyIterator.next();
               bucket = this.buckets.get(key);
            } while(bucket == null);

            Iterator entryIterator = bucket.iterator();

            while(entryIterator.hasNext()) {
               ModelLoaderRegistry.ModelLoaderEntry entry = (ModelLoaderRegistry.ModelLoaderEntry)entryIterator.next();
               // The contains check keeps each resource class once, in the order it was first
               // found, and the nested loops exit only through the return when the keys run out.
               if (entry.dataClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                  result.add(entry.resourceClass);
               }
            }
         }
      }
   }

   public static final class ModelLoaderEntry<Model, Data> {
      public final Class<Model> dataClass;
      public final Class<Data> resourceClass;
      public final ResourceFactory<Model, Data> factory;

      public ModelLoaderEntry(Class<Model> dataClass, Class<Data> resourceClass, ResourceFactory<Model, Data> factory) {
         this.dataClass = dataClass;
         this.resourceClass = resourceClass;
         this.factory = factory;
      }
   }
}
