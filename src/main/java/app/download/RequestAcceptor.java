/*
 * Listens on a port and starts one JsonRequestHandler per accepted connection on a ThreadUtils
 * worker, logging after each hand-off. Calling close() from another thread closes the server
 * socket, which ends the blocked accept with an exception and so ends run().
 */
package app.download;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import app.logging.LogWriter;
import app.shareutil.ThreadUtils;
import strings.StringDecoder;
public final class RequestAcceptor extends SocketTask {
    /**
     * Must be set before run() binds the server socket to it.
     */
    public int port;
    public ServerSocket serverSocket;

    @Override // java.io.Closeable
    public final void close() throws IOException {
        final ServerSocket socket = this.serverSocket;
        if (socket != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            socket.close();
        }
    }

    @Override
    public final void run() {
        try {
            final int local_port = this.port;
            this.serverSocket = new ServerSocket(local_port);
            while (!this.serverSocket.isClosed()) {
                final ThreadUtils threadUtils = ThreadUtils.getInstance();
                // Blocks until a client connects; from here on the handler owns the returned
                // socket.
                final Socket accept = this.serverSocket.accept();
                JsonRequestHandler handler = new JsonRequestHandler();
                handler.socket = accept;
                threadUtils.runInThread(handler);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                LogWriter.logDefault(StringDecoder.decode("", ""));
            }
        } catch (Exception e) { e.printStackTrace();}
        return;
    }
}
