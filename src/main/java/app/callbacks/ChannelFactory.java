/*
 * Wraps single platform calls for notification channels, receiver registration, audio-focus
 * requests, bitmap decoding and StrictMode, so callers reach them through plain static methods.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.os.StrictMode;

public final class ChannelFactory {
  public static NotificationChannel createOfflineNotificationChannel(int importance) {
    return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
  }

  public static NotificationChannel create(final String channelId) {
    // Importance 4 is NotificationManager.IMPORTANCE_HIGH, and the channel name is fixed.
    return new NotificationChannel(channelId, "Channel Name", 4);
  }

  public static Intent registerUnexportedReceiver(Context context, IntentFilter filter) {
    // With a null receiver nothing is registered; the call only returns the current sticky Intent
    // matching filter, or null. Flag 4 is RECEIVER_NOT_EXPORTED.
    return context.registerReceiver((BroadcastReceiver) null, filter, 4);
  }

  public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
    return new AudioFocusRequest.Builder(focusGain);
  }

  public static AudioFocusRequest.Builder disableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
    return builder.setWillPauseWhenDucked(false);
  }

  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }

  public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectUnbufferedIo();
  }
}
