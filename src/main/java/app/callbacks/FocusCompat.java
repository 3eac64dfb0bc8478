/*
 * Wraps single platform calls for notification channel lookup, transient focus requests, job
 * storage constraints, receiver registration and MediaPlayer seeking.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;

public final class FocusCompat {
  public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
    // Returns null when no channel with this id exists.
    return manager.getNotificationChannel("com.google.android.gms.availability");
  }

  public static AudioFocusRequest.Builder createTransientFocusRequestBuilder() {
    // Focus gain 2 is AUDIOFOCUS_GAIN_TRANSIENT.
    return new AudioFocusRequest.Builder(2);
  }

  public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean storageNotLow) {
    builder.setRequiresStorageNotLow(storageNotLow);
  }

  public static void registerReceiverWithFlags(Context context, T3.DynamicReceiver receiver, IntentFilter filter, int flags) {
    // flags go to the platform unchanged, so the caller decides whether the receiver is exported.
    context.registerReceiver(receiver, filter, flags);
  }

  public static void registerExportedReceiver(Context context, IPMiBroadcastReceiver receiver, IntentFilter filter) {
    // Flag 2 is RECEIVER_EXPORTED, so other apps may send to this receiver.
    context.registerReceiver(receiver, filter, 2);
  }

  public static void seekToClosestSync(MediaPlayer player, long positionMs) {
    // Mode 2 is MediaPlayer.SEEK_CLOSEST_SYNC.
    player.seekTo(positionMs, 2);
  }
}
