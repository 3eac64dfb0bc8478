/*
 * Relays a source's timeline refresh to the owning MediaSourceRegistry as message 22 on its
 * refresh handler; the timeline itself is not passed on.
 */
package app.callbacks;

import J0.PlayableSource;
import t0.MediaTimeline;

public final class PlayerEventForwarder implements PlayableSource.SourceCaller {
  public final MediaSourceRegistry player;

  public PlayerEventForwarder(MediaSourceRegistry source) {
    player = source;
  }

  @Override
  public final void onSourceInfoRefreshed(MediaTimeline timeline) {
    player.refreshListener.handler.sendEmptyMessage(22);
  }
}
