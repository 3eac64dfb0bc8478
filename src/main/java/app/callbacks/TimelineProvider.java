/*
 * Supplies a media timeline together with the uid of a period, typed as Object.
 */
package app.callbacks;

import t0.MediaTimeline;

public interface TimelineProvider {
  public abstract MediaTimeline getTimeline();
  public abstract Object getPeriodUid();
}
