/*
 * Groups one-call wrappers over platform APIs: low-importance notification channels, gain focus
 * requests, in-memory dex loading, permission-guarded receiver registration, bitmap color space
 * and frame-exact seeking.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class ChannelFactoryCompat {
  public static NotificationChannel create(String channelId, String channelName) {
    // Importance 2 is NotificationManager.IMPORTANCE_LOW.
    return new NotificationChannel(channelId, channelName, 2);
  }

  public static AudioFocusRequest.Builder createGainFocusRequestBuilder() {
    // Focus gain 1 is AUDIOFOCUS_GAIN, a request of unknown duration.
    return new AudioFocusRequest.Builder(1);
  }

  public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer dexBuffer, ClassLoader parent) {
    return new InMemoryDexClassLoader(dexBuffer, parent);
  }

  public static void disableBadge(NotificationChannel channel) {
    channel.setShowBadge(false);
  }

  public static void registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
    String receiverPermission = "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST";

    // Only senders holding receiverPermission can deliver to receiver. The null Handler means
    // onReceive runs on the process's main thread, and flags pass through unchanged.
    context.registerReceiver(receiver, filter, receiverPermission, (Handler)null, flags);
  }

  public static void clearPreferredColorSpace(BitmapFactory.Options options) {
    // Null states no color space preference for decoding.
    options.inPreferredColorSpace = null;
  }

  public static void abandonAudioFocusRequest(AudioManager manager, AudioFocusRequest request) {
    manager.abandonAudioFocusRequest(request);
  }

  public static void seekToClosest(MediaPlayer player, long positionMs) {
    // Mode 3 is MediaPlayer.SEEK_CLOSEST, an exact-position seek rather than one to a sync frame.
    player.seekTo(positionMs, 3);
  }
}
