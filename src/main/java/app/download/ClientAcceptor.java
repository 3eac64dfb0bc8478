/*
 * Listens on a configurable port and hands every accepted connection to a ClientConnection run on
 * a ThreadUtils worker thread. The loop lasts until the server socket is closed, which close() can
 * do from another thread, making the blocked accept throw and end run().
 */
package app.download;

import java.io.IOException;
import java.net.ServerSocket;

import app.ads.util.AdUtils;
import app.shareutil.ThreadUtils;
import strings.StringDecoder;
public final class ClientAcceptor extends SocketTask {
    /**
     * Must be set before run(), which binds to it; zero lets the system pick a free port.
     */
    public int port;
    public ServerSocket serverSocket;

    @Override // java.io.Closeable
    public final void close() throws IOException {
        final ServerSocket socket = this.serverSocket;
        if (socket != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            socket.close();
        }
    }

    @Override
    public final void run() {
        try {
            this.serverSocket = new ServerSocket(this.port);
            while (true) {
                final ServerSocket current = this.serverSocket;
                // Checked on each pass so that a socket closed by close() stops the loop before
                // another accept.
                if ((current == null) || current.isClosed()) break;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                ThreadUtils.getInstance().runInThread(new ClientConnection(this.serverSocket.accept()));
            }
        }
        catch (IOException e) {e.printStackTrace();}
        catch (Throwable localThrowable) { }
        // Reached after the loop ends or after any failure, so the server socket is released on
        // every exit path.
        AdUtils.closeQuietly(serverSocket);
    }
}
