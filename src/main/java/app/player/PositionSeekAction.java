/*
 * Stores a callback reference, a window index and a position at construction; invoked with a b_2
 * instance, it passes window, position and reference, in that order, to its g method.
 */
package app.player;

public final class PositionSeekAction implements w0.l_2.a_2 {
    public final b_2.a_2 callbackRef;
    public final int windowIndex;
    public final long positionUs;

    public PositionSeekAction(b_2.a_2 callbackRef, int windowIndex, long positionUs, long durationUs) {
        this.callbackRef = callbackRef;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }

    @Override
    public final void invoke(Object obj) {
        b_2 playerInstance = (b_2)obj;
        b_2.a_2 ref = callbackRef;
        int window = windowIndex;
        long pos = positionUs;

        playerInstance.g(window, pos, ref);
    }
}
