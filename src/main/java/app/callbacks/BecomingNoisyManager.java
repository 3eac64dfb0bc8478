/*
 * Turns the platform's audio-becoming-noisy broadcast, sent for example when headphones are
 * unplugged, into a player call on a given Handler's thread. The receiver posts itself to that
 * Handler. Its run() checks the shared isRegistered flag, which unregister() clears.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class BecomingNoisyManager {
  /**
   * The receiver reads this when its run() executes, so a broadcast already posted when
   * unregister() runs is dropped.
   */
  public boolean isRegistered;

  public final class BecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
    public final Handler eventHandler;
    public final BecomingNoisyListener listener;
    public BecomingNoisyReceiver(Handler eventHandler, BecomingNoisyListener listener) {
      this.eventHandler = eventHandler;
      this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
        // Posting moves the work off the broadcast thread onto eventHandler's thread.
        eventHandler.post(this);
      }
    }

    @Override
    public final void run() {
      if (isRegistered) {
        ((PlayerController.ComponentCallbacks) listener)
                .outer.updatePlayWhenReady(-1, 3, false);
      }
    }
  }

  public interface BecomingNoisyListener {}

  public final Context context;
  public final BecomingNoisyReceiver noisyReceiver;

  public BecomingNoisyManager(Context context, Handler eventHandler, BecomingNoisyListener listener) {
    // The application context keeps the registration independent of the lifetime of the context
    // passed in.
    this.context = context.getApplicationContext();
    noisyReceiver = new BecomingNoisyReceiver(eventHandler, listener);
  }

  public final void unregister() {
    // Context rejects unregistering a receiver that is not registered, hence the guard.
    if (isRegistered) {
      context.unregisterReceiver(noisyReceiver);
      isRegistered = false;
    }
  }
}
