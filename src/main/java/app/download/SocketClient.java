/*
 * Sends one request to a host and port and acts on the single reply line. Above SDK 33 the socket
 * comes from the bound Network; otherwise it connects directly with no proxy. A reply ending in a
 * decoded suffix either carries group progress, which goes to applyUpdates, or names a group,
 * which goes to launchActivity with a reset. Both paths end by starting the Server service with
 * the group, a mapped port and the host.
 */
package app.download;

import android.content.Intent;
import android.net.Network;
import android.os.Build;

import app.ads.util.AdUtils;
import app.filetransfer.util.NotificationUtils;
import app.logging.LogWriter;
import app.transfer.share.FileGroup;
import app.transfer.share.GroupStore;
import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server;
import strings.StringDecoder;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SocketClient extends SocketTask {
    /**
     * host, port, request and server must be set before run(); request is written as is, with no
     * line break added.
     */
    public String host, request;
    public Socket socket;
    public int port;
    public Server server;

    /**
     * Finds the group named in the JSON and copies each entry's bytes done and total bytes onto
     * every local file whose groupName equals that entry's name. It then starts the transfer
     * without a reset. An unknown group returns without starting anything, and any exception, such
     * as a missing field, is dropped silently.
     */
    public final void applyUpdates(final String json) {
        String groupName;
        String fileName;
        try {
            final JSONObject obj = new JSONObject(json);
            groupName = obj.getString(StringDecoder.decode("", ""));
            final GroupStore groupManager = GroupStore.instance;
            FileGroup group = groupManager.findGroup(groupName);
            if (group == null) return;

            ArrayList<TransferFile> files = group.files;
            JSONArray array = obj.getJSONArray(StringDecoder.decode("", ""));

            for (int i = 0; i < array.length(); i++) {
                JSONObject fileJson = array.getJSONObject(i);
                fileName = fileJson.getString(StringDecoder.decode("", ""));
                final long bytesDone = fileJson.getLong(StringDecoder.decode("", ""));
                final long totalBytes = fileJson.getLong(StringDecoder.decode("", ""));
                for (int j = 0; j < files.size(); j++) {
                    TransferFile file = files.get(j);
                    if (file.groupName.equals(fileName)) {
                        file.bytesDone = bytesDone;
                        file.totalBytes = totalBytes;
                    }
                }
            }
            launchActivity(groupName, false);
        } catch (Exception ignored) {}
    }

    @Override // java.io.Closeable
    public final void close() throws IOException {
        if (socket != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            socket.close();
        }
    }

    /**
     * If the group is unknown, this client's socket is closed and nothing starts. Otherwise every
     * file's bytesDone may first be zeroed, and then the Server service is started for the group.
     */
    public final void launchActivity(final String resumeSession, final boolean isReset) {
        final GroupStore listStore = GroupStore.instance;
        final FileGroup findSession = listStore.findGroup(resumeSession);
        if (findSession == null) {
            try {
                close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (isReset) {
                for (TransferFile file : findSession.files) {
                    file.bytesDone = 0;
                }
            }
            // For example, a client connected to port 35561 puts 35541 in the intent, while any
            // other port, such as 35562, puts 35542.
            final Server localserver = server;
            // the port extra depends on which port this client connected to
            Intent localIntent = new Intent(localserver, Server.class)
                    .setAction(StringDecoder.decode("", ""))
                    .putExtra(StringDecoder.decode("", ""), resumeSession)
                    .putExtra(StringDecoder.decode("", ""), port == 35561 ? 35541 : 35542)
                    .putExtra(StringDecoder.decode("", ""), host);
            NotificationUtils.startServiceSafely(localserver, localIntent);
        }
    }

    @Override
    public final void run() {
        BufferedReader bufReader = null;
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            // Above SDK 33 the socket must come from App.boundNetwork; if none is bound, run()
            // returns before connecting and nothing is sent.
            if (Build.VERSION.SDK_INT > 33) {
                final Network boundNetwork = App.boundNetwork;
                if (boundNetwork == null) return;
                socket = boundNetwork.getSocketFactory().createSocket();
            } else socket = new Socket(Proxy.NO_PROXY);
            socket.setTcpNoDelay(true);
            socket.setKeepAlive(true);
            socket.connect(new InetSocketAddress(host, port));
            BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            bufWriter.write(request);
            bufWriter.flush();
            // Half-closing marks the end of the request; the receivers in this package read until
            // end of stream before replying.
            socket.shutdownOutput();
            bufReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Only the first line is used; a missing reply or one without the decoded suffix is
            // ignored.
            String line  = bufReader.readLine();
            if ((line != null) && line.endsWith(StringDecoder.decode("", ""))){
                bufWriter.close();
                bufReader.close();
                // The connection is finished before the reply is acted on; the later steps use
                // only the parsed text.
                close();
                // A reply that contains this decoded marker is dropped without further action.
                if (!line.contains(StringDecoder.decode("", ""))) {
                    if (line.startsWith(StringDecoder.decode("", ""))) {
                        // Strips the prefix, then the suffix. For example, a 30-character line
                        // with a 5-character prefix and a 3-character suffix leaves characters 5
                        // to 26, which are 22 characters, for applyUpdates.
                        String trimmed = line.substring(StringDecoder.decode("", "").length());
                        applyUpdates(trimmed.substring(0, trimmed.length() - StringDecoder.decode("", "").length()));
                    } else {
                        // Any other reply is taken as a group name, and the transfer restarts with
                        // every file's bytes done set to zero.
                        launchActivity(line.substring(0, line.length() - StringDecoder.decode("", "").length()), true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the socket is closed quietly and no intent is sent.
            AdUtils.closeQuietly(socket);
        }
        return;
    }
}
