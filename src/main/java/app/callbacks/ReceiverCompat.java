/*
 * Wraps single platform calls for job battery constraints, receiver registration, canvas clipping
 * and MediaPlayer seeking; doNothing has an empty body.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaPlayer;

public final class ReceiverCompat {
  public static void doNothing() {
  }

  public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
    builder.setRequiresBatteryNotLow(batteryNotLow);
  }

  public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // Flag 4 is RECEIVER_NOT_EXPORTED; registerReceiverFlagged makes the same call.
    context.registerReceiver(receiver, filter, 4);
  }

  public static void registerReceiverFlagged(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, 4);
  }

  public static void clipOutRect(Canvas canvas, RectF rect) {
    // Removes rect from the clip, so later drawing skips that area.
    canvas.clipOutRect(rect);
  }

  public static void seekToNextSync(MediaPlayer player, long positionMs) {
    // Mode 1 is MediaPlayer.SEEK_NEXT_SYNC.
    player.seekTo(positionMs, 1);
  }

  public static void registerExportedBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // Flag 2 is RECEIVER_EXPORTED, so other apps may send to this receiver.
    context.registerReceiver(receiver, filter, 2);
  }
}
