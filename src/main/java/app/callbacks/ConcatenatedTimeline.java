/*
 * Presents several child timelines as one by mapping global window and period indices to a child
 * plus a local index, and back. Every method casts itself to ConcatenatedPlaylistTimeline and
 * reads that class's childTimelines, firstWindowIndices, firstPeriodIndices, childUids and
 * childIndexByUid, so every instance must be one. Global uids are Pairs of a child uid and the
 * child's own uid. Navigation skips empty children, walking in list order or through shuffleOrder.
 */
package app.callbacks;

import android.util.Pair;

import J0.PlaybackShuffleOrder;
import t0.MediaTimeline;

public abstract class ConcatenatedTimeline extends MediaTimeline {
  /**
   * Set from shuffleOrder.getLength(), so it counts children, not windows; getNextIndex and
   * getPreviousIndex use it as the bound of the child list.
   */
  public final int windowCount;
  public final PlaybackShuffleOrder shuffleOrder;
  public static final int ZERO_INDEX = 0;

  public ConcatenatedTimeline(final PlaybackShuffleOrder shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    windowCount = shuffleOrder.getLength();
  }

  @Override
  public final int getFirstWindowIndex(final boolean shuffleModeEnabled) {
    // No children means no windows at all.
    if (windowCount == 0) {
      return -1;
    }
    int childIndex = 0;
    if (shuffleModeEnabled) {
      childIndex = shuffleOrder.getFirstIndex();
    }
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    // Empty children have no windows, so the search moves on in play order until it reaches a
    // non-empty child or runs out, which yields -1.
    while (playlist.childTimelines[childIndex].isEmpty()) {
      childIndex = getNextIndex(childIndex, shuffleModeEnabled);
      if (childIndex == -1) {
        return -1;
      }
    }
    // The child's first window is local, so the child's offset is added: a child starting at
    // global window 5 whose first local window is 0 gives 5.
    return playlist.firstWindowIndices[childIndex] + playlist.childTimelines[childIndex].getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public final int getIndexOfPeriod(final Object uid) {
    // Only Pair uids can match; any other uid, an unknown child uid or a period the child does not
    // know gives -1.
    if (!(uid instanceof Pair)) {
      return -1;
    } else {
      final Pair pair = (Pair) uid;
      final Object childUid = pair.first;
      final Object childPeriodUid = pair.second;
      final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
      final Integer childIndexObject = (Integer) playlist.childIndexByUid.get(childUid);
      int childIndex = childIndexObject == null ? -1 : childIndexObject;
      if (childIndex == -1) {
        return -1;
      } else {
        final int periodIndexInChild = playlist.childTimelines[childIndex].getIndexOfPeriod(childPeriodUid);
        // Example: a child whose periods start at global index 4 and that finds the uid at local
        // index 2 gives 6.
        return periodIndexInChild != -1 ? playlist.firstPeriodIndices[childIndex] + periodIndexInChild : -1;
      }
    }
  }

  @Override
  public final int getLastWindowIndex(final boolean shuffleModeEnabled) {
    if (windowCount == 0) {
      return -1;
    }
    // Without shuffle the search starts from the last child; with shuffle it starts from the
    // order's last index.
    int childIndex = windowCount - 1;
    if (shuffleModeEnabled) {
      childIndex = shuffleOrder.getLastIndex();
    }
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    while (playlist.childTimelines[childIndex].isEmpty()) {
      childIndex = getPreviousIndex(childIndex, shuffleModeEnabled);
      if (childIndex == -1) {
        return -1;
      }
    }
    return playlist.firstWindowIndices[childIndex] + playlist.childTimelines[childIndex].getLastWindowIndex(shuffleModeEnabled);
  }

  @Override
  public final int getNextWindowIndex(final int windowIndex, final int repeatMode, final boolean shuffleModeEnabled) {
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    final int[] firstWindowIndices = playlist.firstWindowIndices;
    // Locates the child holding windowIndex from the start offsets: with starts {0, 3, 5}, window
    // 4 falls in child 1 as local window 1.
    final int childIndex = w0.ConfigConstants.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    final int firstWindowIndexInChild = firstWindowIndices[childIndex];
    // Repeat-all (2) is handled across children here, so the child itself sees repeat-off.
    final int nextWindowIndexInChild = playlist.childTimelines[childIndex].getNextWindowIndex(windowIndex - firstWindowIndexInChild,
                repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
    if (nextWindowIndexInChild != -1) {
      return firstWindowIndexInChild + nextWindowIndexInChild;
    } else {
      // The child has no next window, so the next non-empty child in play order supplies its first
      // window.
      int nextChildIndex = getNextIndex(childIndex, shuffleModeEnabled);
      while (nextChildIndex != -1 && playlist.childTimelines[nextChildIndex].isEmpty()) {
        nextChildIndex = getNextIndex(nextChildIndex, shuffleModeEnabled);
      }
      if (nextChildIndex != -1) {
        return playlist.firstWindowIndices[nextChildIndex]
            + playlist.childTimelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
      } else if (repeatMode == 2) {
        // Past the last child, repeat-all wraps to the overall first window; any other mode ends
        // with -1.
        return getFirstWindowIndex(shuffleModeEnabled);
      } else {
        return -1;
      }
    }
  }

  @Override
  public final MediaTimeline.PeriodInfo getPeriod(final int periodIndex, final MediaTimeline.PeriodInfo period,
      final boolean setIds) {
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    final int[] firstPeriodIndices = playlist.firstPeriodIndices;
    final int childIndex = w0.ConfigConstants.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
    final int firstWindowIndexInChild = playlist.firstWindowIndices[childIndex];
    final int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
    playlist.childTimelines[childIndex].getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
    // The child's period refers to a local window, so its window index is shifted into the global
    // range.
    period.windowIndex += firstWindowIndexInChild;
    if (setIds) {
      final Object childUid = playlist.childUids[childIndex];
      final Object periodUid = period.uid;
      // Throws NullPointerException if the child left the uid null while ids were requested.
      periodUid.getClass();
      // Wrapping with the child uid keeps ids distinct across children and lets getIndexOfPeriod
      // and getPeriodByUid route the uid back to its child.
      period.uid = Pair.create(childUid, periodUid);
    }
    return period;
  }

  @Override
  public final MediaTimeline.PeriodInfo getPeriodByUid(final Object uid,
      final MediaTimeline.PeriodInfo period) {
    // Precondition: uid is a Pair whose first element is a known child uid; otherwise the cast or
    // the array lookup with -1 throws.
    final Pair pair = (Pair) uid;
    final Object childUid = pair.first;
    final Object childPeriodUid = pair.second;
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    final Integer childIndexObject = (Integer) playlist.childIndexByUid.get(childUid);
    final int childIndex = childIndexObject == null ? -1 : childIndexObject;
    final int firstWindowIndexInChild = playlist.firstWindowIndices[childIndex];
    playlist.childTimelines[childIndex].getPeriodByUid(childPeriodUid, period);
    period.windowIndex += firstWindowIndexInChild;
    // The composite uid passed in replaces whatever uid the child set.
    period.uid = uid;
    return period;
  }

  @Override
  public final int getPreviousWindowIndex(final int windowIndex, int repeatMode) {
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    final int[] firstWindowIndices = playlist.firstWindowIndices;
    final int childIndex = w0.ConfigConstants.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    final int firstWindowIndexInChild = firstWindowIndices[childIndex];
    final int previousWindowIndexInChild = playlist.childTimelines[childIndex].getPreviousWindowIndex(windowIndex - firstWindowIndexInChild,
              repeatMode == 2 ? 0 : repeatMode);
    if (previousWindowIndexInChild != -1) {
      return firstWindowIndexInChild + previousWindowIndexInChild;
    } else {
      // This method receives no shuffle flag, so here children are always walked in list order.
      int previousChildIndex = getPreviousIndex(childIndex, false);
      while (previousChildIndex != -1 && playlist.childTimelines[previousChildIndex].isEmpty()) {
        previousChildIndex = getPreviousIndex(previousChildIndex, false);
      }
      if (previousChildIndex != -1) {
        return playlist.firstWindowIndices[previousChildIndex]
            + playlist.childTimelines[previousChildIndex].getLastWindowIndex(false);
      } else if (repeatMode == 2) {
        // Repeat-all wraps to the last window of the last non-empty child.
        return getLastWindowIndex(false);
      } else {
        return -1;
      }
    }
  }

  @Override
  public final Object getUidOfPeriod(final int periodIndex) {
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    final int[] firstPeriodIndices = playlist.firstPeriodIndices;
    final int childIndex = w0.ConfigConstants.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
    final Object childPeriodUid = playlist.childTimelines[childIndex]
            .getUidOfPeriod(periodIndex - firstPeriodIndices[childIndex]);
    // Builds the same Pair form that getPeriod stores when setIds is true.
    return Pair.create(playlist.childUids[childIndex], childPeriodUid);
  }

  @Override
  public final MediaTimeline.WindowInfo getWindow(final int windowIndex, final MediaTimeline.WindowInfo window,
      final long positionProjectionUs) {
    final ConcatenatedPlaylistTimeline playlist = (ConcatenatedPlaylistTimeline) this;
    final int[] firstWindowIndices = playlist.firstWindowIndices;
    final int childIndex = w0.ConfigConstants.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    final int firstWindowIndexInChild = firstWindowIndices[childIndex];
    final int firstPeriodIndexInChild = playlist.firstPeriodIndices[childIndex];
    playlist.childTimelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window, positionProjectionUs);
    final Object childUid = playlist.childUids[childIndex];
    // A child window carrying SINGLE_WINDOW_UID is identified by the child uid alone; any other
    // window uid is paired with the child uid.
    window.uid = !MediaTimeline.WindowInfo.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(childUid, window.uid) : childUid;
    // Both period bounds move by the child's first global period index, so they stay global.
    window.firstPeriodIndex += firstPeriodIndexInChild;
    window.lastPeriodIndex += firstPeriodIndexInChild;
    return window;
  }

  /**
   * Returns the following child index, or -1 past the end: with 3 children, index 2 gives -1
   * unless shuffle is on, in which case shuffleOrder decides.
   */
  public final int getNextIndex(final int childIndex, final boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      return shuffleOrder.getNextIndex(childIndex);
    } else if (childIndex < windowCount - 1) {
      return childIndex + 1;
    } else {
      return -1;
    }
  }

  public final int getPreviousIndex(final int childIndex, final boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      return shuffleOrder.getPreviousIndex(childIndex);
    } else if (childIndex > 0) {
      return childIndex - 1;
    } else {
      return -1;
    }
  }
}
