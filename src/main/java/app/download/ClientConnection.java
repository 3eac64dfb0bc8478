/*
 * Serves one accepted connection by reading the whole incoming stream until the peer ends its
 * output. If the text ends with a decoded marker, the marker is stripped and the rest goes to the
 * ListenerHub dispatcher. A decoded reply is then written and the output half-closed. run() is the
 * entry point the acceptor's worker thread calls.
 */
package app.download;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import strings.StringDecoder;
public final class ClientConnection extends SocketTask {
    /**
     * Reused for every read, so each chunk appended to the request is at most 1024 bytes.
     */
    public final byte[] buffer = new byte[1024];
    public final Socket socket;
    public BufferedInputStream input;

    public ClientConnection(Socket socket) {
        this.socket = socket;
        try {
            socket.setTcpNoDelay(true);
            socket.setKeepAlive(true);
            // If this fails, input stays null, so the read in readRequest throws and run() prints
            // the exception.
            this.input = new BufferedInputStream(socket.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void readRequest() throws IOException {
        final StringBuffer request = new StringBuffer();
        while (true) {
            InputStream inputStream = input;
            byte[] myBuffer = buffer;
            // Blocks until data arrives; only the peer shutting down or closing its output gives
            // -1 and ends the loop.
            int bytesRead = inputStream.read(myBuffer);
            if (bytesRead == -1) break;
            request.append(new String(myBuffer, 0, bytesRead));
        }
        // only input ending with the expected suffix is dispatched and answered
        if (!request.toString().endsWith(StringDecoder.decode("", "")))  return;
        final ListenerHub.Listeners dispatcher = ListenerHub.listeners;
        final String requestStr = request.toString();
        // Cuts off exactly the marker's length: for example, a 20-character request with a
        // 4-character marker leaves its first 16 characters.
        final String sub_requestStr = requestStr.substring(0, requestStr.length() - StringDecoder.decode("", "").length());
        dispatcher.dispatch(sub_requestStr);
        final Socket socket_ = this.socket;
        final OutputStream outputstream = socket_.getOutputStream();
        outputstream.write(StringDecoder.decode("", "").getBytes());
        outputstream.flush();
        // Half-closes so the peer's read reaches end of stream; the socket itself is closed only
        // through close().
        socket_.shutdownOutput();
    }

    @Override
    public final void close() throws IOException {
        final Socket socket_ = socket;
        if (socket_ != null) socket_.close();
    }

    @Override
    public final void run() {
        try { readRequest(); } catch (Exception e) { e.printStackTrace(); }
    }
}
