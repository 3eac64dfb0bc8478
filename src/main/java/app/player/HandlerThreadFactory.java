/*
 * Keeps one queue index for two uses: invoked with a b_2 listener it passes the index to the
 * listener's d method, and get builds a new, unstarted HandlerThread whose name G0.c_2.o makes
 * from the index and the queueing-thread prefix.
 */
package app.player;

import android.os.HandlerThread;

import t0.z_2;

public final class HandlerThreadFactory implements w0.l_2.a_2, C6.q_2 {
    public final int queueIndex;

    public HandlerThreadFactory(int queueIndex) {
        this.queueIndex = queueIndex;
    }

    public HandlerThreadFactory(b_2.a_2 dispatcher, int queueIndex, z_2 eventDispatcher, z_2 mediaCodecRenderer) {
        this.queueIndex = queueIndex;
    }

    @Override
    public void invoke(Object value) {
        b_2 listener = (b_2)value;
        listener.getClass();
        listener.d(queueIndex);
    }

    @Override
    public Object get() {
        String prefix = "ExoPlayer:MediaCodecQueueingThread:";
        int index = queueIndex;
        return new HandlerThread(G0.c_2.o(index, prefix));
    }
}
