/*
 * Runs a deferred focus callback; type picks how the stored listener is cast and what focusChange
 * means to it. Type 0 drives an AudioFocusController from an Android focus change. Type 1 pauses a
 * presenter when focus is lost for a while or for good. Any other type hands the change to the
 * enclosing instance of I0_2.a_2.
 */
package app.callbacks;

import android.media.AudioManager;

import F2.DebugLogger;

import com.my.target.I0_2;

public final class AudioFocusTask implements Runnable {
  public final int type;
  public final AudioManager.OnAudioFocusChangeListener listener;
  public final int focusChange;

  public AudioFocusTask(AudioManager.OnAudioFocusChangeListener listener, int focusChange, int type) {
    this.type = type;
    this.listener = listener;
    this.focusChange = focusChange;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        int change = focusChange;
        AudioFocusController controller = ((AudioFocusController.FocusListener) listener).outer;
        // Throws NullPointerException before any state changes if the listener has no controller.
        controller.getClass();
        switch(change) {
          case -3:
          case -2:
            // -3 is a duckable transient loss and only updates the state; -2, a plain transient
            // loss, also sends command 0 before the state change.
            if (change != -2) {
              controller.setFocusState(3);
            } else {
              controller.dispatchPlayerCommand(0);
              controller.setFocusState(2);
            }
            break;
          // -1 is a full loss: the player gets command -1 and then focus is abandoned.
          case -1:
            controller.dispatchPlayerCommand(-1);
            controller.abandonFocus();
            break;
          case 0:
          // Zero and any unlisted value only produce a trace log.
          default:
            String count = "Unknown focus change type: ";
            ParserLog.trace(change, count, "AudioFocusManager");
            break;
          case 1:
            controller.setFocusState(1);
            controller.dispatchPlayerCommand(1);
        }
        break;
      case 1:
        int lossType = focusChange
                ;
        com.my.target.w_2 presenter = (com.my.target.w_2) listener;
        if (lossType == -2 || lossType == -1) {
          presenter.h();
          DebugLogger.log(null, "InterstitialPromoMediaPresenterS2: Audiofocus loss, pausing");
        }
        break;
      default:
        ((I0_2.a_2) listener).this$0.a(focusChange);
        break;
    }
  }
}
