/*
 * Handles one JSON request on an accepted socket. The text is read to end of stream, and its
 * decoded id field is looked up in TaskStore. A known group's progress is sent back as JSON
 * between a decoded prefix and suffix. For an unknown id, parseSession builds a new FileGroup from
 * the same text, records it and schedules a group removal on the main thread, and the reply is the
 * group name plus a decoded suffix. The only instance state is the socket, which the acceptor sets
 * before run().
 */
package app.download;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shareutil.ThreadUtils;
import app.transfer.share.FileGroup;
import app.transfer.share.GroupManager;
import app.transfer.share.TaskStore;
import app.transfer.share.TransferEvents;
import app.transfer.share.TransferFile;
import app.transfer.share.TransferListener;
import strings.StringDecoder;
public final class JsonRequestHandler extends SocketTask {
    /**
     * Set by the acceptor before the handler starts; run() uses it without a null check.
     */
    public Socket socket;

    /**
     * Returns null for null input or for any JSONException, including a missing required field.
     * Files are added to the store only after the loop ends, so a failure in any element stores
     * nothing.
     */
    public static FileGroup parseSession(final String json) {
        if (json == null) return null;
        try {
            JSONObject fromJSON = new JSONObject(json);
            final String name = fromJSON.getString(StringDecoder.decode("", ""));
            FileGroup task = new FileGroup(new ArrayList<TransferFile>());
            task.name = name;
            final JSONArray files = fromJSON.getJSONArray(StringDecoder.decode("", ""));
            for (int i = 0; i < files.length(); i++) {
                // Each element is turned into text and parsed again, so it must itself be a JSON
                // object.
                JSONObject fromJSON2 = new JSONObject(files.get(i).toString());
                final String filename = fromJSON2.getString(StringDecoder.decode("", ""));
                final String groupName = fromJSON2.getString(StringDecoder.decode("", ""));
                final long totalBytes = fromJSON2.getLong(StringDecoder.decode("", ""));
                final int mediaType = fromJSON2.getInt(StringDecoder.decode("", ""));
                final int progress = fromJSON2.getInt(StringDecoder.decode("", ""));
                // The thumbnail path and the owner are optional and stay null when their keys are
                // absent.
                String thumbPath = null;
                if (fromJSON2.has(StringDecoder.decode("", "")))
                    thumbPath = fromJSON2.getString(StringDecoder.decode("", ""));
                String packageName = null;
                if (fromJSON2.has(StringDecoder.decode("", "")))
                    packageName = fromJSON2.getString(StringDecoder.decode("", ""));
                TransferFile file = new TransferFile();
                file.mediaType = mediaType;
                file.progress = progress;
                file.sessionName = name;
                file.totalBytes = totalBytes;
                file.groupName = groupName;
                file.fileName = filename;
                // Every parsed file starts with status 2.
                file.status = 2;
                file.owner = packageName;
                file.thumbPath = thumbPath;
                task.files.add(file);
            }
            // Recorded in TaskStore, which run() searches with findTask, and also in GroupManager.
            TaskStore.instance.tasks.add(task);
            GroupManager.addGroup(task);
            ArrayList<TransferListener> arrayList2 = TransferEvents.listeners;
            final String groupName = task.name;
            // A failed group removal is printed and swallowed, so this job never throws for it.
            ThreadUtils.getInstance().runOnMain(() -> {
                try {
                    TransferEvents.removeGroup(groupName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return task;

        } catch (JSONException e) {e.printStackTrace();}
        return null;
    }

    /**
     * Writes the group name and, only when the file list is not null, one object per file with its
     * name, group name, bytes done and total bytes. Progress, media type and owner are not
     * written. task must not be null, and the method returns null on a JSONException.
     */
    public static String toJson(final FileGroup task) {
        JSONObject fromJSON = new JSONObject();
        try {
            fromJSON.put(StringDecoder.decode("", ""), task.name);
            ArrayList<TransferFile> arrayList = task.files;
            if (arrayList != null) {
                JSONArray array = new JSONArray();
                for (TransferFile file : arrayList) {
                    JSONObject fileJSON = new JSONObject();
                    fileJSON.put(StringDecoder.decode("", ""), file.fileName);
                    fileJSON.put(StringDecoder.decode("", ""), file.groupName);
                    fileJSON.put(StringDecoder.decode("", ""), file.bytesDone);
                    fileJSON.put(StringDecoder.decode("", ""), file.totalBytes);
                    array.put(fileJSON);
                }
                fromJSON.put(StringDecoder.decode("", ""), array);
            }
            return fromJSON.toString();
        } catch (JSONException e) {e.printStackTrace();return null;}
    }

    @Override // java.io.Closeable
    public final void close() throws IOException {
        Socket tempSocket = this.socket;
        if (tempSocket != null) tempSocket.close();
    }

    @Override
    public final void run() {
        BufferedReader bufferedReader;
        try {
            final Socket socket = this.socket;
            socket.setTcpNoDelay(true);
            socket.setKeepAlive(true);
            bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            final StringBuffer stringbuffer = new StringBuffer();
            while (true) {
                String line = bufferedReader.readLine();
                // readLine drops line breaks, so a multi-line payload is joined without
                // separators; the loop ends only when the peer shuts down its output.
                if (line != null) stringbuffer.append(line);
                else break;
            }
            final String json = stringbuffer.toString();

            // a known id is answered with its group's state, otherwise the payload is stored as a new group
            String id_ = null;
            // Invalid JSON or a missing id field is printed and leaves id_ null.
            if (json != null) {try { id_ = new JSONObject(json).getString(StringDecoder.decode("", "")); } catch (JSONException e) {e.printStackTrace(); } }
            // A request without an id gets no reply; the connection is just closed.
            if (id_ == null){ close(); return; }
            final TaskStore taskStore = TaskStore.instance;
            FileGroup find_Task = taskStore.findTask(id_);
            if (find_Task != null) {
                String json2 = toJson(find_Task);
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                // If toJson returned null, string concatenation writes the text null between the
                // markers.
                bufferedWriter.write(StringDecoder.decode("", "") + json2 + StringDecoder.decode("", ""));
                bufferedWriter.flush();
            } else {
                FileGroup task = parseSession(json);
                // A payload that cannot form a group is also closed without a reply.
                if (task == null) { close(); return; }
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                writer.write(task.name + StringDecoder.decode("", ""));
                writer.flush();
            }
            // Half-closes after either reply so the client's read reaches end of stream; the
            // socket is closed only through close().
            socket.shutdownOutput();
            return;
        } catch (Exception e) { e.printStackTrace(); }
        return;
    }
}
