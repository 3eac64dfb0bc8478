/*
 * Binds a UDP socket and publishes it through a volatile field so another thread can close it. It
 * then sends a fixed reply to every sender until that close ends the loop.
 */
package sockets;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Sender side of the heartbeat: answers every UDP datagram on port 45639 with two bytes, so the receiver
 * (HeartbeatTask) knows the sender is still there. Runs until {@link #socket} is closed.
 */
public final class SocketServer implements Runnable {
    public static final int PORT = 45639;
    private static final byte[] REPLY = {'o', 'k'};

    public volatile DatagramSocket socket;

    @Override
    public void run() {
        try {
            // The socket is created unbound so that setReuseAddress can be applied before bind.
            // The option has no effect once the socket is bound.
            DatagramSocket s = new DatagramSocket(null);
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(PORT));
            socket = s;
            // One 64-byte buffer is reused for every request. Longer datagrams are cut short,
            // which does no harm because their content is never read.
            byte[] buffer = new byte[64];
            while (!s.isClosed()) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                // This call blocks until a datagram arrives. A close from another thread makes it
                // throw SocketException, which leaves the loop.
                s.receive(request);
                // The reply goes back to the request's own address and port.
                s.send(new DatagramPacket(REPLY, REPLY.length, request.getSocketAddress()));
            }
        } catch (SocketException closed) {
            // socket closed by the send screen
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The socket is closed here only if it is still open, for example after an IOException
            // other than the close.
            DatagramSocket s = socket;
            if (s != null && !s.isClosed()) {
                s.close();
            }
        }
    }
}
