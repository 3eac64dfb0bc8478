/*
 * Listens on TCP port 45312 and hands each accepted connection to a new ReceiveTask on
 * ThreadUtils.executor, so handshakes run concurrently while the loop keeps accepting. close()
 * ends the loop by closing the server socket: the blocked accept throws, and the finally closes
 * the socket again quietly.
 */
package app.download;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import app.ads.util.AdUtils;
import app.shareutil.ThreadUtils;
import strings.StringDecoder;
public final class ServerListener extends SocketTask
{
    public ServerSocket serverSocket;

    @Override
    public final void close() throws IOException {
        // Before run has created the server socket, this does nothing.
        if (serverSocket != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            final ServerSocket serverSocket = this.serverSocket;
            serverSocket.close();
        }
    }

    @Override
    public final void run() {
        try {
            // Binding fails with an IOException if the port is already in use. That exception is
            // printed and the task ends.
            this.serverSocket = new ServerSocket(45312);
            while (this.serverSocket != null && !this.serverSocket.isClosed()) {
                final Socket accept = this.serverSocket.accept();
                accept.getLocalAddress().getHostAddress();
                accept.getInetAddress().getHostAddress();
                final ThreadUtils instance = ThreadUtils.getInstance();
                final ReceiveTask runnable = new ReceiveTask();
                // The socket must be set before execution, because ReceiveTask.run uses it right
                // away.
                runnable.socket = accept;
                instance.getClass();
                ThreadUtils.executor.execute(runnable);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        catch (Throwable ex) {
        }
        finally {
            // Runs on every exit, including after close(). Closing an already closed ServerSocket
            // has no effect.
            AdUtils.closeQuietly(this.serverSocket);
        }
    }
}
