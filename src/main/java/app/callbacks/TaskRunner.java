/*
 * Runs one deferred callback chosen by type, casting target and argument to what that type
 * expects. Types 0, 1 and 3 forward a DRM session event, an audio track config or a video codec
 * error to player listeners. Type 2 hands over a loaded typeface. Type 4 forces a crash-report
 * upload and then releases a latch. The remaining types pass their two objects to static helpers
 * of the short-named classes.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.util.Log;
import android.util.Pair;

import C0.AudioOutput;
import D0.StateNotifier;
import J0.PlayableSource;
import K.FontLoader;
import O0.VideoEventDispatcher;
import X6.CrashReport;
import b7.ReportSendQueue;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E1_2;
import com.inmobi.media.Ib;
import com.inmobi.media.S0_2;
import com.inmobi.media.ec;
import com.inmobi.media.l2_2;
import com.inmobi.media.ub;
import com.inmobi.media.v6_2;
import com.inmobi.media.we;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5;

import e5.EventPriority;
import e5.EventTransport;
import h5.EventTransportImpl;
import h5.RuntimeHolder;
import h5.TransportDestination;

import java.util.concurrent.CountDownLatch;

public final class TaskRunner implements Runnable {
  public final int type;
  public final Object target;
  public final Object argument;

  public TaskRunner(int type, Object target, Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch(type) {
      case 0:
        MediaSourceRegistry.ForwardingListener forwardingListener = (MediaSourceRegistry.ForwardingListener) this.target;
        StateNotifier notifier = forwardingListener.outer.eventListener;
        // argument is a Pair of the Integer index and the period's ResultEntry.
        Pair pair = (Pair) this.argument;
        notifier.onDrmSessionEvent((Integer) pair.first,
                    (PlayableSource.ResultEntry) pair.second);
        break;
      case 1:
        C0.BindingHost bindingHost = (C0.BindingHost) this.target;
        int sdkLevel = w0.ConfigConstants.SDK_LEVEL;
        PlayerController.ComponentCallbacks callbacks = bindingHost.listener;
        AudioOutput.TrackConfig trackConfig = (AudioOutput.TrackConfig) this.argument;
        // Reaches the analytics listener through the host's ComponentCallbacks and its outer
        // controller.
        callbacks.outer.analyticsListener.onAudioTrackConfig(trackConfig);
        break;
      case 2:
        FontLoader.TypefaceCallback fontCallback = (FontLoader.TypefaceCallback) this.target;
        Typeface typeface = (Typeface) this.argument;

        fontCallback.onTypefaceLoaded(typeface);
        break;
      case 3:
        VideoEventDispatcher host = (VideoEventDispatcher) target;
        int apiLevel = w0.ConfigConstants.SDK_LEVEL;
        PlayerController.ComponentCallbacks hostCallbacks = host.listener;
        Exception error = (Exception) this.argument;
        hostCallbacks.outer.analyticsListener.onVideoCodecError(error);
        break;
      case 4:
        ReportSendQueue reportQueue = (ReportSendQueue) target;

        try {
          EventTransport<CrashReport>
                  transport = reportQueue.transport;
          EventPriority priority = EventPriority.HIGHEST;
          // Only EventTransportImpl exposes a destination, which is set to HIGHEST priority before
          // the upload.
          if (transport instanceof EventTransportImpl) {
            TransportDestination destination = ((EventTransportImpl) transport).destination.
                withPriority(priority);
            RuntimeHolder.getInstance().uploader.upload(destination, 1);
          } else {
            String tag = l5.LogTags.getTag("ForcedSender");
            // Level 5 is Log.WARN, so the message appears only when warnings are loggable for this
            // tag.
            if (Log.isLoggable(tag, 5)) {
              Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
            }
          }
        } catch (Exception e) { }

        // Exceptions from the upload are swallowed above, so the latch is counted down whether the
        // upload succeeds or throws, and a waiting thread is released.
        CountDownLatch latch = (CountDownLatch) argument;
        latch.countDown();

        break;
      case 5:
        // Cases 5 to 10 and default only cast and forward, so the argument must match each cast or
        // ClassCastException follows.
        E1_2 metaTarget = (E1_2) target;
        AdMetaInfo adMetaInfo = (AdMetaInfo) argument;

        E1_2.a(metaTarget, adMetaInfo);
        break;
      case 6:
        S0_2 adUnit = (S0_2) target;
        ec ecomm = (ec) argument;

        S0_2.c(adUnit, ecomm);
        break;
      case 7:
        z5 container = (z5) target;
        Ib payload = (Ib) argument;

        com.inmobi.media.s_2.b(container, payload);
        break;
      case 8:
        ua.ResourceBooleanFunction function = (ua.ResourceBooleanFunction) target;
        ub netRequest = (ub) argument;

        ub.b(function, netRequest);
        break;
      case 9:
        v6_2 placementTarget = (v6_2) target;
        String placementName = (String) argument;

        v6_2.c(placementTarget, placementName);
        break;
      case 10:
        we messageTarget = (we) target;
        String msg = (String) argument;

        we.a(messageTarget, msg);
        break;
      default:
        // Every type above 10 lands here.
        l2_2 adTarget    = (l2_2) target;
        z5 adContainer      = (z5) argument;

        x2_2.a(adTarget, adContainer);
        break;
    }
  }
}
