/*
 * Maps data classes to encoders through a linear search over the registered entries.
 */
package app.registry;

import codec.Encoder;

import java.util.ArrayList;

public final class EncoderRegistry {
   public final ArrayList<EncoderRegistry.EncoderEntry<?>> entries = new ArrayList();

   /**
    * Returns the first entry whose class is the requested class or one of its supertypes, so order
    * decides the result: an Object entry listed first would match everything. Returns null when no
    * entry matches.
    */
   public final synchronized <T> Encoder<T> getEncoder(Class<T> dataClass) {
      int size = this.entries.size();

      for(int i = 0; i < size; ++i) {
         EncoderRegistry.EncoderEntry<?> entry = this.entries.get(i);
         if (entry.dataClass.isAssignableFrom(dataClass)) {
            return (Encoder)entry.encoder;
         }
      }

      return null;
   }

   public static final class EncoderEntry<T> {
      public final Class<T> dataClass;
      public final Encoder<T> encoder;

      public EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
         this.dataClass = dataClass;
         this.encoder = encoder;
      }
   }
}
