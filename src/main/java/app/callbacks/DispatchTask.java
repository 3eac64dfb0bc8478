/*
 * Runs one of several deferred deliveries, with taskType deciding how the four stored objects are
 * cast. Types 0 and 1 deliver a media load event to a source event listener. Type 2 schedules a
 * transport event through a registered backend and reports the outcome to a callback. Other values
 * pass the objects to kc.b.
 */
package app.callbacks;

import android.util.Pair;

import J0.LoadInfo;
import J0.LoadedMediaData;
import J0.PlayableSource;
import J0.SourceEventListener;

import com.inmobi.media.Cc;
import com.inmobi.media.ec;
import com.inmobi.media.kc;
import com.inmobi.media.lc;
import com.inmobi.media.tf;

import e5.ScheduleCallback;
import h5.TransportDestination;
import h5.TransportEvent;
import i5.EventBackend;
import app.ads.nativead.NativeAdLoadedHandler;
import app.ads.nativead.TransportScheduler;

import java.util.logging.Logger;

public final class DispatchTask implements Runnable {
  public final int taskType;
  public final Object target;
  public final Object payload;
  public final Object listener;
  public final Object extra;

  public DispatchTask(Object target, Object payload, Object listener, Object extra, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.payload = payload;
    this.listener = listener;
    this.extra = extra;
  }

  @Override
  public final void run() {
    // taskType selects how the four captured objects are interpreted.
    switch (taskType) {
      case 0:
        MediaSourceRegistry.ForwardingListener forwardingListener = (MediaSourceRegistry.ForwardingListener) target;
        SourceEventListener eventListener = forwardingListener.outer.eventListener;
        // payload holds the Integer index and the period's ResultEntry as a Pair; listener and
        // extra carry the load info and the media data.
        Pair periodAndEvent = (Pair) payload;
        eventListener.onLoadEvent((Integer) periodAndEvent.first, (PlayableSource.ResultEntry) periodAndEvent.second,
                    (LoadInfo) listener, (LoadedMediaData) this.extra);
        break;
      case 1:
        SourceEventListener.Dispatcher dispatcher = (SourceEventListener.Dispatcher) target;
        int windowIndex = dispatcher.windowIndex;
        SourceEventListener sourceListener = (SourceEventListener) payload;
        LoadInfo loadInfo = (LoadInfo) listener;
        LoadedMediaData mediaData = (LoadedMediaData) this.extra;
        // Here the dispatcher supplies the window index and period id, and payload is the listener
        // that receives them.
        sourceListener.onLoadEvent(windowIndex, dispatcher.mediaPeriodId, loadInfo, mediaData);
        break;
      case 2:
        TransportDestination event = (TransportDestination) payload;
        String s = event.backendName;

        ScheduleCallback callback = (ScheduleCallback) listener;
        TransportEvent eventInternal = (TransportEvent) this.extra;
        TransportScheduler defaultScheduler = (TransportScheduler) target;
        // Throws NullPointerException for a null scheduler before the lookup.
        defaultScheduler.getClass();
        Logger logger = TransportScheduler.LOGGER;

        try {
          EventBackend backend = (EventBackend) defaultScheduler.store.get(s);

          // An unregistered backend name is reported to the callback as IllegalArgumentException,
          // and nothing is scheduled.
          if (backend == null) {
            String message = "Transport backend '" + s + "' is not registered";
            logger.warning(message);
            callback.onSchedule(new IllegalArgumentException(message));
          } else {
            eventInternal = backend.decorate(eventInternal);
            defaultScheduler.reporter.execute(
                    new NativeAdLoadedHandler(defaultScheduler, event,
                            eventInternal));
            // Success is reported once the handler is handed to the reporter executor, not after
            // it has run.
            callback.onSchedule(null);
          }
        } catch (Exception e) {
          // Exceptions from the lookup, decorate or the submission are logged and handed to the
          // callback instead of escaping run().
          logger.warning("Error scheduling event " + e.getMessage());
          callback.onSchedule(e);
        }
        break;
      default:
        // Any taskType other than 0, 1 and 2 lands here, and the objects must match these casts.
        lc adListener = (lc) listener;
        ec adEvent = (ec) extra;
        kc.b((tf) target, (Cc) payload, adListener, adEvent);
        break;
    }
  }
}
