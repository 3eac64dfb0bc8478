package app.download;

import android.content.Intent;
import android.net.Network;
import android.os.Build;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.shareutil.ThreadUtils;
import app.core.AppContextHolder;
import app.logging.LogWriter;
import strings.StringDecoder;
import app.transfer.share.AllDoneNotifier;
import app.transfer.share.CallbackTask;
import app.transfer.share.DispatchTask;
import app.transfer.share.NotifyTask;
import app.transfer.share.ShareItem;
import app.transfer.share.TransferEvents;
import app.transfer.share.TransferFile;
import app.transfer.share.TransferListener;
import app.ads.util.AdUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileSender extends SocketTask {
    public String host;
    public TransferFile task;
    public int port;
    public Socket socket;

    public final String buildHeader() {
        TransferFile transfer = this.task;
        String fileName = transfer.fileName;
        String groupName = transfer.groupName;
        int progress = transfer.progress;
        int mediaType = transfer.mediaType;
        int status = transfer.status;
        long totalBytes = transfer.totalBytes;
        String sessionName = transfer.sessionName;

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode("", ""), fileName);
            object.put(StringDecoder.decode("", ""), groupName);
            object.put(StringDecoder.decode("", ""), progress);
            object.put(StringDecoder.decode("", ""), mediaType);
            object.put(StringDecoder.decode("", ""), status);
            object.put(StringDecoder.decode("", ""), totalBytes);
            object.put(StringDecoder.decode("", ""), sessionName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void close() throws IOException {
        Socket s = this.socket;
        if (s != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            s.close();
        }
    }

    /** Reports the file failed (-2) to the listeners and closes the connection. */
    private void failAndClose() throws IOException {
        task.errorCode = -2;
        TransferEvents.notifyFileMessage(task, task.sessionName);
        close();
    }

    public final String buildFileList() {
        TransferFile transfer = this.task;
        List<ShareItem> items = transfer.items;
        if (items != null && !items.isEmpty()) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode("", ""), transfer.path);
                object.put(StringDecoder.decode("", ""), transfer.fileName);
                object.put(StringDecoder.decode("", ""), transfer.groupName);
                JSONArray array = new JSONArray();
                for (ShareItem item : items) {
                    if (item.name != null) {
                        File file = new File(item.name);
                        JSONObject entry = new JSONObject();
                        entry.put(StringDecoder.decode("", ""), file.getName());
                        entry.put(StringDecoder.decode("", ""), item.name);
                        entry.put(StringDecoder.decode("", ""), file.isFile());
                        entry.put(StringDecoder.decode("", ""), file.length());
                        entry.put(StringDecoder.decode("", ""), item.itemId);
                        array.put(entry);
                    }
                }
                object.put(StringDecoder.decode("", ""), array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }
        return null;
    }

    public final void applyResponse(String s) {
        TransferFile transfer = this.task;
        try {
            JSONObject object = new JSONObject(s);
            long total = object.getLong(StringDecoder.decode("", ""));
            long current = object.getLong(StringDecoder.decode("", ""));
            JSONArray jsonArray = object.getJSONArray(StringDecoder.decode("", ""));
            List<ShareItem> items = transfer.items;
            if (items != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString(StringDecoder.decode("", ""));
                    if (id != null) {
                        ShareItem match = null;
                        for (int j = 0; j < items.size(); j++) {
                            ShareItem item = items.get(j);
                            if (id.equals(item.itemId)) {
                                match = item;
                                break;
                            }
                        }
                        if (match != null) {
                            match.timestamp = jsonObject.getLong(StringDecoder.decode("", ""));
                            match.size = jsonObject.getLong(StringDecoder.decode("", ""));
                        }
                    }
                }
                transfer.totalBytes = total;
                transfer.bytesDone = current;
            }
        } catch (Exception e) {
            // a malformed reply is ignored
        }
    }

    @Override
    public final void run() {
        String host = this.host;
        TransferFile task = this.task;
        try {
            System.currentTimeMillis();
            Objects.requireNonNull(task);
            if (Build.VERSION.SDK_INT > 33) {
                Network network = App.boundNetwork;
                if (network == null) return;
                this.socket = network.getSocketFactory().createSocket();
            } else {
                this.socket = new Socket(Proxy.NO_PROXY);
            }

            this.socket.setTcpNoDelay(true);
            this.socket.setKeepAlive(true);
            this.socket.setSoTimeout(30000);
            this.socket.setPerformancePreferences(0, 1, 2);
            this.socket.connect(new InetSocketAddress(host, this.port));

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", "") + host);

            String headerStr = this.buildHeader();
            if (headerStr == null) {
                failAndClose();
                return;
            }

            BufferedOutputStream bos = new BufferedOutputStream(this.socket.getOutputStream());
            bos.write(headerStr.concat(StringDecoder.decode("", "")).getBytes());
            bos.flush();

            InputStream bis = new BufferedInputStream(this.socket.getInputStream());
            byte[] buffer = new byte[8192];
            int bytesRead;

            bytesRead = bis.read(buffer);
            if (bytesRead == -1) {
                failAndClose();
                return;
            }

            String ack = new String(buffer, 0, bytesRead);
            if (!ack.endsWith(StringDecoder.decode("", ""))) {
                failAndClose();
                return;
            }

            if (ack.contains(StringDecoder.decode("", ""))) {
                LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(
                    new Intent(StringDecoder.decode("", ""))
                        .putExtra(StringDecoder.decode("", ""), task.groupName)
                        .putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                );
                this.close();
                return;
            }

            if (ack.contains(StringDecoder.decode("", ""))) {
                task.bytesDone = Long.parseLong(ack.replace(StringDecoder.decode("", ""), ""));
            }

            long byteOk;
            if (task.totalBytes == 0) {
                task.errorCode = 2;
                ArrayList<TransferListener> listeners = TransferEvents.listeners;
                ThreadUtils.getInstance().getClass();
                ThreadUtils.runOnMain(new NotifyTask(task, 0));
                this.socket.close();
                return;
            }

            ArrayList<TransferListener> listeners2 = TransferEvents.listeners;
            ThreadUtils.getInstance().getClass();
            ThreadUtils.runOnMain(new CallbackTask(task, 0));

            int progress = task.progress;
            if (progress == 0) {
                if (task.isFailed()) {
                    close();
                    throw new IOException(StringDecoder.decode("", ""));
                }
                task.errorCode = 1;
                RandomAccessFile raf = new RandomAccessFile(new File(task.path), StringDecoder.decode("", ""));
                long startOffset = task.bytesDone;
                if (startOffset > 0) {
                    raf.seek(startOffset);
                }

                long lastUpdate = System.currentTimeMillis();
                while ((byteOk = raf.read(buffer)) != -1) {
                    if (task.isFailed()) {
                        raf.close();
                        close();
                        throw new IOException(StringDecoder.decode("", ""));
                    }
                    bos.write(buffer, 0, (int) byteOk);
                    bos.flush();
                    task.bytesDone += byteOk;
                    if (System.currentTimeMillis() - lastUpdate > 100) {
                        String mime = task.sessionName;
                        ThreadUtils.getInstance().getClass();
                        ThreadUtils.runOnMain(new AllDoneNotifier(byteOk, task, mime));
                        ThreadUtils.getInstance().getClass();
                        ThreadUtils.runOnMain(new DispatchTask(task));
                        lastUpdate = System.currentTimeMillis();
                    }
                }

                raf.close();
            } else {
                byte[] listData = (this.buildFileList() + StringDecoder.decode("", "")).getBytes();
                bos.write(listData);
                bos.flush();

                StringBuffer sb = new StringBuffer();
                while (!sb.toString().endsWith(StringDecoder.decode("", "")) &&
                        (bytesRead = bis.read(buffer)) != -1) {
                    sb.append(new String(buffer, 0, bytesRead));
                }

                String b2 = sb.toString();
                if (!b2.endsWith(StringDecoder.decode("", ""))) {
                    failAndClose();
                    return;
                }

                if (b2.startsWith(StringDecoder.decode("", ""))) {
                    String start = StringDecoder.decode("", "");
                    b2 = b2.substring(start.length());
                    String end = StringDecoder.decode("", "");
                    b2 = b2.substring(0, b2.length() - end.length());
                    this.applyResponse(b2);
                }

                if (task.isFailed()) {
                    this.close();
                    throw new IOException(StringDecoder.decode("", ""));
                }

                task.errorCode = 1;
                ThreadUtils.getInstance().getClass();
                ThreadUtils.runOnMain(new CallbackTask(task, 0));
                List<String> paths = task.filePaths;
                List<ShareItem> itemList = task.items;

                for (int i = 0; i < paths.size(); i++) {
                    File f = new File(paths.get(i));
                    ShareItem item = itemList.get(i);
                    String content = item.thumbnail;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    if (!f.isDirectory() && f.length() != 0 && item.size != item.timestamp) {
                        RandomAccessFile raf = new RandomAccessFile(f, StringDecoder.decode("", ""));
                        long currentOffset = item.size;
                        if (currentOffset > 0) {
                            raf.seek(currentOffset);
                        }

                        long time = System.currentTimeMillis();
                        while ((byteOk = raf.read(buffer)) != -1) {
                            if (task.isFailed()) {
                                raf.close();
                                close();
                                throw new IOException(StringDecoder.decode("", ""));
                            }
                            bos.write(buffer, 0, (int) byteOk);
                            bos.flush();
                            task.bytesDone += byteOk;
                            if (System.currentTimeMillis() - time > 100) {
                                String mime = task.sessionName;
                                ThreadUtils.getInstance().getClass();
                                ThreadUtils.runOnMain(new AllDoneNotifier(byteOk, task, mime));
                                ThreadUtils.getInstance().getClass();
                                ThreadUtils.runOnMain(new DispatchTask(task));
                                time = System.currentTimeMillis();
                            }
                        }

                        raf.close();
                        bytesRead = bis.read(buffer);
                        if (bytesRead == -1) {
                            failAndClose();
                            return;
                        }

                        String resp = new String(buffer, 0, bytesRead);
                        if (!resp.endsWith(StringDecoder.decode("", ""))) {
                            failAndClose();
                            return;
                        }
                    }
                }

                bos.write(StringDecoder.decode("", "").getBytes());
                bos.flush();
            }

            this.socket.shutdownOutput();
            if (bis.read(buffer) == -1) {
                failAndClose();
                return;
            }

            AdUtils.closeQuietly(bos);
            AdUtils.closeQuietly(bis);
            AdUtils.closeQuietly(this.socket);
            task.errorCode = 2;
            ThreadUtils.getInstance().getClass();
            ThreadUtils.runOnMain(new NotifyTask(task, 0));

        } catch (Exception e) {
            e.printStackTrace();
            AdUtils.closeQuietly(this.socket);
            if (task.isFailed()) {
                TransferEvents.notifyFileSaved(task);
            } else {
                task.errorCode = -2;
                TransferEvents.notifyFileMessage(task, task.sessionName);
            }
        }
    }
}
