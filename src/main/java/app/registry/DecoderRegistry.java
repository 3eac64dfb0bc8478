/*
 * Holds a raw list of decoder entries, each pairing a data class with its decoder. Nothing here
 * adds to or searches the list.
 */
package app.registry;

import codec.Decoder;

import java.util.ArrayList;

public final class DecoderRegistry {
   public final ArrayList entries = new ArrayList();

   public static final class DecoderEntry<T> {
      public final Class<T> dataClass;
      public final Decoder<T> decoder;

      public DecoderEntry(Class<T> dataClass, Decoder<T> decoder) {
         this.dataClass = dataClass;
         this.decoder = decoder;
      }
   }
}
