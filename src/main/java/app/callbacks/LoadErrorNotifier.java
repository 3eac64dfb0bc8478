/*
 * Carries a load error from a media period to the source event listener of a MediaSourceRegistry,
 * packaged as a Runnable so it can be posted to another thread.
 */
package app.callbacks;

import android.util.Pair;

import J0.LoadInfo;
import J0.LoadedMediaData;
import J0.PlayableSource;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
  public final MediaSourceRegistry.ForwardingListener owner;
  /**
   * Pair of an Integer index and the period's ResultEntry, unpacked in run().
   */
  public final Pair periodAndEvent;
  public final LoadInfo loadEventInfo;
  public final LoadedMediaData mediaLoadData;
  public final IOException error;
  public final boolean wasCanceled;

  public LoadErrorNotifier(MediaSourceRegistry.ForwardingListener owner, Pair periodAndEvent,
                    LoadInfo loadEventInfo, LoadedMediaData mediaLoadData, IOException error, boolean wasCanceled) {
    this.owner = owner;
    this.periodAndEvent = periodAndEvent;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
    this.error = error;
    this.wasCanceled = wasCanceled;
  }

  @Override
  public final void run() {
    MediaSourceRegistry.ForwardingListener forwardingListener = this.owner;
    // Every captured value, including wasCanceled, goes to onLoadError unchanged.
    forwardingListener.outer.eventListener.onLoadError((Integer) this.periodAndEvent
            .first, (PlayableSource.ResultEntry) this.periodAndEvent.second, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
  }
}
