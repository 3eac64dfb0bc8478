/*
 * Offers an empty method and a wrapper that sets the Context on an AudioTrack.Builder.
 */
package compat;

import android.content.Context;
import android.media.AudioTrack;

public final class AudioTrackHelper {

   public static void noop() { }

   public static void configureContext(AudioTrack.Builder builder, Context context) {
      builder.setContext(context);
   }
}
