/*
 * Wraps single platform calls for copying focus requests, not-exported receiver registration,
 * sync-frame seeking and local-only hotspots.
 */
package app.callbacks;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;

public final class PlatformApi {
  public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(final AudioFocusRequest request) {
    // The new builder starts with every property of request.
    return new AudioFocusRequest.Builder(request);
  }

  public static void registerReceiverWithFlags(Context context, android.content.BroadcastReceiver receiver, IntentFilter filter) {
    // Flag 4 is RECEIVER_NOT_EXPORTED.
    context.registerReceiver(receiver, filter, 4);
  }

  public static void seekToPreviousSync(MediaPlayer player, long positionMs) {
    // Mode 0 is MediaPlayer.SEEK_PREVIOUS_SYNC.
    player.seekTo(positionMs, 0);
  }

  public static void startLocalOnlyHotspot(WifiManager manager, WifiManager.LocalOnlyHotspotCallback callback) {
    // With a null Handler, WifiManager chooses the thread for callback.
    manager.startLocalOnlyHotspot(callback, (Handler) null);
  }
}
