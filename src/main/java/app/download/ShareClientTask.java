/*
 * Runs the client side of the handshake against host on port 45312. It sends message plus the
 * terminator, half-closes, and reads the peer's single reply. When the reply carries the
 * terminator, its parsed info is broadcast. If that info is non-null, Server.startApServer is
 * called with 35542 and 35562, and a ClientAcceptor on port 55235 is registered and started. host,
 * message and server must be set before run. A completion broadcast follows; an IOException sends
 * a null extra instead.
 */
package app.download;

import android.content.Intent;
import android.net.Network;
import android.os.Build;
import android.os.Parcelable;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.util.AdUtils;
import app.shareutil.ThreadUtils;
import app.logging.LogWriter;
import strings.StringDecoder;
import app.core.AppContextHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ShareClientTask extends SocketTask
{
    public String host;
    public Server server;
    public String message;
    public Socket socket;

    /**
     * Same contract as ReceiveTask.parseInfo: the terminator is already stripped, the last field
     * is optional with a default of 0, and bad JSON gives null.
     */
    public static ParcelableData parseInfo(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            return new ParcelableData(jsonObject.getString(StringDecoder.decode("", "")), jsonObject.getInt(StringDecoder.decode("", "")), jsonObject.getString(StringDecoder.decode("", "")), jsonObject.getString(StringDecoder.decode("", "")), jsonObject.getInt(StringDecoder.decode("", "")), jsonObject.has(StringDecoder.decode("", "")) ? jsonObject.getInt(StringDecoder.decode("", "")) : 0);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public final void close() throws IOException {
        // Closing from another thread makes a blocked connect or read in run throw.
        if (this.socket != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            final Socket socket = this.socket;
            socket.close();
        }
    }

    @Override
    public final void run() {
        final Server server = this.server;
        final String host = this.host;
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", "") + host + StringDecoder.decode("", ""));
            // Newer releases route the socket through the bound network
            if (Build.VERSION.SDK_INT > 33) {
                final Network boundNetwork = App.boundNetwork;
                // With no bound network, the task returns before any broadcast, so receivers hear
                // nothing.
                if (boundNetwork == null) {
                    return;
                }
                this.socket = boundNetwork.getSocketFactory().createSocket();
            }
            else {
                // Proxy.NO_PROXY makes a direct connection regardless of any system proxy setting.
                this.socket = new Socket(Proxy.NO_PROXY);
            }
            this.socket.setTcpNoDelay(true);
            this.socket.setKeepAlive(true);
            // connect has no timeout argument. The 15000 ms timeout set next applies only to
            // reads: a reply slower than 15 s throws SocketTimeoutException, an IOException, which
            // leads to the null broadcast.
            this.socket.connect(new InetSocketAddress(host, 45312));
            this.socket.setSoTimeout(15000);
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(this.socket.getOutputStream());
            bufferedOutputStream.write((this.message + StringDecoder.decode("", "")).getBytes());
            bufferedOutputStream.flush();
            // Half-closing lets the peer's single read see the end of the message, while the input
            // side stays open for the reply.
            this.socket.shutdownOutput();
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(this.socket.getInputStream());
            final byte[] array = new byte[1024];
            final int read = bufferedInputStream.read(array);
            if (read == -1) {
                throw new IOException(StringDecoder.decode("", ""));
            }
            final String s = new String(array, 0, read);
            // A reply without the terminator skips both the info broadcast and the server startup,
            // but still gets the completion broadcast.
            if (s.endsWith(StringDecoder.decode("", ""))) {
                final ParcelableData info = parseInfo(s.substring(0, s.length() - StringDecoder.decode("", "").length()));
                // info can be null here when parsing fails, so receivers must handle a null extra.
                LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), info));
                if (info != null) {
                    // Calling getClass on a null server throws NullPointerException, which lands
                    // in the Throwable branch before anything starts.
                    server.getClass();
                    Server.startApServer(35542, 35562);
                    final ClientAcceptor clientAcceptor = new ClientAcceptor();
                    clientAcceptor.port = 55235;
                    // The acceptor is added to Server.activeTasks before it begins running on its
                    // own thread.
                    Server.activeTasks.add(clientAcceptor);
                    ThreadUtils.getInstance().getClass();
                    ThreadUtils.runInThread(clientAcceptor);
                }
            }
            // Closing a socket's stream closes the socket too, so the quiet close afterwards acts
            // on an already closed socket.
            bufferedOutputStream.close();
            bufferedInputStream.close();
            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", "") + host + StringDecoder.decode("", ""));
            AdUtils.closeQuietly(this.socket);
        }
        catch (IOException ex) {
            // Covers end of stream, read timeout and connect failures, all reported with a null
            // extra.
            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), (Parcelable)null));
            ex.printStackTrace();
        }
        catch (Throwable ex) {
            // Other throwables close the socket and are logged, with no broadcast.
            AdUtils.closeQuietly(this.socket);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", "") + host + StringDecoder.decode("", ""));
            ex.printStackTrace();
        }
    }
}
