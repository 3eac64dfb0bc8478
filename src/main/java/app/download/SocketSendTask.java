/*
 * Opens a TCP connection to host and port, sends message with a terminator, reads one reply and
 * dispatches it to the ListenerHub listeners. host, port and message must be set before run. The
 * socket is closed in finally on every path, and exceptions are printed or swallowed.
 */
package app.download;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.ads.util.AdUtils;
import app.fenmevik.MathUtil;
import strings.StringDecoder;
public final class SocketSendTask extends SocketTask
{
    public BufferedOutputStream output;
    public int port;
    public String host;
    public String message;
    public Socket socket;

    /**
     * Sends only once run has created output; otherwise nothing happens. Output is half-closed
     * after one write, so each connection carries a single message and a second call fails on
     * write.
     */
    public final void sendMessage(final String s) throws IOException {
        final String string = MathUtil.builderOf(s).append(StringDecoder.decode("", "")).toString();
        final BufferedOutputStream output = this.output;
        if (output != null) {
            output.write(string.getBytes());
            this.output.flush();
            this.socket.shutdownOutput();
            final byte[] array = new byte[1024];
            final int read = this.socket.getInputStream().read(array);
            // A read of 0 bytes or end of stream dispatches nothing. At most 1024 bytes of the
            // reply are passed on.
            if (read > 0) {
                ListenerHub.listeners.dispatch(new String(array, 0, read));
            }
        }
    }

    @Override
    public final void close() throws IOException {
        if (this.socket != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            final Socket socket = this.socket;
            socket.close();
        }
    }

    @Override
    public final void run() {
        this.socket = new Socket();
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            this.socket.setTcpNoDelay(true);
            // No connect timeout is given, so an unreachable host blocks this thread until the
            // system gives up.
            this.socket.connect(new InetSocketAddress(this.host, this.port));
            this.output = new BufferedOutputStream(this.socket.getOutputStream());
            this.sendMessage(this.message);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        catch (Throwable ex) {
        }
        finally {
            AdUtils.closeQuietly(this.socket);
        }
    }
}
