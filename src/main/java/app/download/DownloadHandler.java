package app.download;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.util.AdUtils;
import app.action.AppAction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AppContextHolder;
import database.DatabaseHelper;
import app.filetransfer.util.FileUtils;
import app.shareutil.StorageSpace;
import app.shareutil.ThreadUtils;
import app.storage.StoragePaths;
import strings.StringDecoder;
import app.transfer.share.AllDoneNotifier;
import app.transfer.share.CallbackTask;
import app.transfer.share.DispatchTask;
import app.transfer.share.FileGroup;
import app.transfer.share.NotifyTask;
import app.transfer.share.ServiceTask;
import app.transfer.share.ShareItem;
import app.transfer.share.TaskStore;
import app.transfer.share.TransferEvents;
import app.transfer.share.TransferFile;
import app.util.AppHelpers;

/**
 * Handles incoming file/folder data stream.
 * Receives either single file bytes or a JSON manifest + individual files for folders.
 */
public final class DownloadHandler extends SocketTask {

    // ── Model ─────────────────────────────────────────────────────────────

    public static final class Manifest {
        public String           basePath;
        public ArrayList<ShareItem> entries;
    }

    // ── Instance state ────────────────────────────────────────────────────

    public ConnectionServer  manager;
    public SocketChannel     channel;
    public ByteBuffer        buffer;
    public boolean           cancelled;

    // ── Helpers ───────────────────────────────────────────────────────────

    /** Serializes the task and its items to JSON. */
    public static String toJson(TransferFile task) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode("", ""), task.groupName);
            obj.put(StringDecoder.decode("", ""), task.sessionName);
            obj.put(StringDecoder.decode("", ""), task.totalBytes);
            obj.put(StringDecoder.decode("", ""), task.bytesDone);
            if (task.items != null) {
                JSONArray arr = new JSONArray();
                for (ShareItem item : task.items) {
                    JSONObject entry = new JSONObject();
                    entry.put(StringDecoder.decode("", ""), item.itemId);
                    entry.put(StringDecoder.decode("", ""), item.timestamp);
                    entry.put(StringDecoder.decode("", ""), item.size);
                    entry.put(StringDecoder.decode("", ""), item.status);
                    arr.put(entry);
                }
                obj.put(StringDecoder.decode("", ""), arr);
            }
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void register(TransferFile task) {
        manager.tasks.put(task.groupName, this);
    }

    public final void unregister(TransferFile task) {
        SocketTask existing = manager.tasks.get(task.groupName);
        if (existing instanceof DownloadHandler) {
            ((DownloadHandler) existing).cancelled = true;
        }
        AdUtils.closeQuietly(existing);
        manager.tasks.remove(task.groupName);
    }

    /** Determine target save path for a given task. */
    public static File resolveTargetFile(TransferFile task, boolean needsUnique) {
        File dir;
        switch (task.mediaType) {
            case 1: dir = new File(StoragePaths.getRootDir(), StoragePaths.imagesDir);   break;
            case 2: dir = new File(StoragePaths.getRootDir(), StoragePaths.docsDir);     break;
            case 3: dir = new File(StoragePaths.getRootDir(), StoragePaths.videosDir);   break;
            case 4: dir = new File(StoragePaths.getRootDir(), StoragePaths.otherDir);    break;
            case 5: dir = new File(StoragePaths.getRootDir(), StoragePaths.musicDir);    break;
            default: dir = new File(StoragePaths.getRootDir(), StoragePaths.downloadDir); break;
        }
        File file = new File(dir, task.fileName);
        File parent = file.getParentFile();
        if (!parent.exists()) parent.mkdirs();
        if (file.exists() && task.bytesDone == 0 && needsUnique) {
            String suffix = FileUtils.getFileSuffix(task.fileName);
            String uniqueName;
            if (suffix == null) {
                uniqueName = task.fileName + StringDecoder.decode("", "") + System.currentTimeMillis();
            } else {
                String base = task.fileName;
                String sfx = FileUtils.getFileSuffix(base);
                if (sfx != null) base = base.substring(0, base.length() - sfx.length() - 1);
                uniqueName = base + StringDecoder.decode("", "")
                        + System.currentTimeMillis() + StringDecoder.decode("", "") + suffix;
            }
            file = new File(dir, uniqueName);
        }
        if (!file.exists()) {
            // folder has progress != 0; file has progress == 0
            if (task.progress != 0) file.mkdir();
            else {
                try { file.createNewFile(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        return file;
    }

    // Copies manifest entries into fresh items on the task
    public static void copyFileEntries(Manifest manifest, TransferFile task) {
        ArrayList<ShareItem> items = new ArrayList<>();
        for (ShareItem e : manifest.entries) {
            ShareItem item = new ShareItem();
            item.status   = e.status;
            item.name     = e.name;
            item.timestamp = e.timestamp;
            item.size      = 0;
            item.itemId  = e.itemId;
            item.author    = task.thumbPath;
            items.add(item);
        }
        task.items = items;
    }

    /** Parse JSON handshake string into a task. */
    public static TransferFile parseTask(String raw) {
        if (raw == null) return null;
        try {
            JSONObject obj  = new JSONObject(raw);
            String deviceId = obj.getString(StringDecoder.decode("", ""));
            String groupName = obj.getString(StringDecoder.decode("", ""));
            FileGroup group = TaskStore.findTask(deviceId);
            TransferFile result = null;
            if (group != null && group.files != null) {
                for (TransferFile f : group.files) {
                    if (f.groupName.equals(groupName)) {
                        result = f;
                        break;
                    }
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Manifest parseManifest(String raw) {
        try {
            JSONObject obj = new JSONObject(raw);
            String basePath = obj.get(StringDecoder.decode("", "")).toString();
            obj.get(StringDecoder.decode("", "")).toString(); // value is not used
            JSONArray arr = obj.getJSONArray(StringDecoder.decode("", ""));
            String timestamp = obj.getString(StringDecoder.decode("", ""));

            Manifest manifest = new Manifest();
            manifest.basePath = basePath;
            manifest.entries  = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject entry = new JSONObject(arr.get(i).toString());
                ShareItem item = new ShareItem();
                item.status    = entry.getBoolean(StringDecoder.decode("", "")) ? 0 : 1;
                item.thumbnail = entry.get(StringDecoder.decode("", "")).toString();
                item.path      = entry.get(StringDecoder.decode("", "")).toString();
                item.timestamp = entry.getLong(StringDecoder.decode("", ""));
                item.title     = timestamp;
                item.author    = basePath;
                item.itemId  = entry.getString(StringDecoder.decode("", ""));
                manifest.entries.add(item);
            }
            return manifest;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ── Core run ──────────────────────────────────────────────────────────

    @Override
    public final void close() throws IOException {
        if (channel != null) channel.close();
    }

    @Override
    public final void run() {
        ByteBuffer buf = buffer;
        SocketChannel ch = channel;
        TransferFile task = null;

        try {
            // ── Phase 1: receive handshake ────────────────────────────────
            StringBuffer sb = new StringBuffer();
            buf.clear();
            while (true) {
                int n = ch.read(buf);
                if (n == 0) continue;
                if (n == -1) break;
                buf.flip();
                sb.append(new String(buf.array(), 0, n));
                if (sb.toString().endsWith(StringDecoder.decode("", ""))) break;
            }
            if (sb.toString().endsWith(StringDecoder.decode("", ""))) {
                task = parseTask(sb.toString().substring(0,
                        sb.toString().length() - StringDecoder.decode("", "").length()));
            }
            if (task == null) {
                close();
                return;
            }

            // ── Phase 2: dispatch ─────────────────────────────────────────
            final TransferFile currentTask = task;
            long now = System.currentTimeMillis();
            if (task.isFailed()) {
                throw new IOException(StringDecoder.decode("", ""));
            }

            unregister(currentTask);
            register(currentTask);
            buf.clear();

            TransferFile resumeTask = AdUtils.loadRecordByKey(currentTask.getThumbPath());
            long requiredSpace = (resumeTask != null)
                    ? currentTask.totalBytes - resumeTask.getBytesDone()
                    : currentTask.totalBytes;

            // Check available space
            long freeSpace = StorageSpace.getAvailableBytes(StoragePaths.getRootDir());
            if (requiredSpace >= freeSpace && !StoragePaths.hasSpaceFor(requiredSpace)) {
                // Not enough space
                buf.put(StringDecoder.decode("", "").getBytes());
                buf.flip();
                ch.write(buf);
                LocalBroadcastManager.getInstance(AppContextHolder.context)
                        .sendBroadcast(new Intent(StringDecoder.decode("", ""))
                                .putExtra(StringDecoder.decode("", ""), currentTask.getGroupName()));
                ch.socket().shutdownOutput();
                return;
            }

            if ((currentTask.progress == 0 && resumeTask == null) || currentTask.progress != 0) {
                if (currentTask.progress != 0) {
                    // Directory task
                    buf.put(StringDecoder.decode("", "").getBytes());
                    buf.flip();
                    ch.write(buf);
                } else {
                    if (currentTask.getBytesDone() > 0) {
                        // Report the bytes already received
                        buf.put((currentTask.getBytesDone() + StringDecoder.decode("", "")).getBytes());
                    } else {
                        buf.put(StringDecoder.decode("", "").getBytes());
                    }
                    buf.flip();
                    ch.write(buf);
                    File file = resolveTargetFile(currentTask, true);
                    currentTask.setPath(file.getAbsolutePath());
                    currentTask.fileName = file.getName();
                }
            } else {
                // Resume from the saved record
                currentTask.setPath(resumeTask.getPath());
                currentTask.fileName = resumeTask.fileName;
                File file = resolveTargetFile(currentTask, false);
                long partialSize = FileUtils.getPathSize(file.getAbsolutePath());

                if (partialSize == 0) {
                    buf.put(StringDecoder.decode("", "").getBytes());
                    buf.flip();
                    ch.write(buf);
                    currentTask.bytesDone = file.length();
                } else {
                    currentTask.bytesDone = currentTask.getBytesDone() == 0
                            ? resumeTask.getBytesDone() : currentTask.getBytesDone();
                    buf.put((currentTask.getBytesDone() + StringDecoder.decode("", "")).getBytes());
                    buf.flip();
                    ch.write(buf);
                }
                currentTask.setPath(file.getAbsolutePath());
            }

            buf.clear();
            currentTask.setErrorCode(1);
            ThreadUtils.getInstance().runOnMain(new CallbackTask(currentTask, 0));

            // ── Phase 3: receive data ─────────────────────────────────────
            if (currentTask.totalBytes == 0) {
                // Nothing to receive
                currentTask.setErrorCode(2);
                ThreadUtils.getInstance().runOnMain(new NotifyTask(currentTask, 0));
                return;
            }

            if (currentTask.progress == 0) {
                // Plain file download (no manifest)
                File target = new File(currentTask.getPath());
                RandomAccessFile fos = new RandomAccessFile(target, StringDecoder.decode("", ""));
                if (currentTask.getBytesDone() > 0) {
                    fos.seek(currentTask.getBytesDone());
                    ThreadUtils.getInstance().runOnMain(new ServiceTask(currentTask, 0));
                }
                long written = currentTask.getBytesDone();
                long startMs = System.currentTimeMillis();

                try {
                    while (true) {
                        int n = ch.read(buf);
                        if (n == -1) {
                            if (written < currentTask.totalBytes) {
                                currentTask.setErrorCode(-1);
                                throw new IOException(StringDecoder.decode(
                                        "", ""));
                            }
                            fos.close();
                            break;
                        }
                        if (n == 0) continue;
                        buf.flip();
                        fos.write(buf.array(), 0, n);
                        written += n;
                        try {
                            currentTask.bytesDone = currentTask.getBytesDone() + n;
                            if (System.currentTimeMillis() - startMs > 100) {
                                ThreadUtils.getInstance().runOnMain(new DispatchTask(currentTask));
                                ThreadUtils.getInstance().runOnMain(
                                        new AllDoneNotifier(n, currentTask, currentTask.sessionName));
                                startMs = System.currentTimeMillis();
                            }
                            buf.clear();
                        } catch (Exception e) {
                            close();
                        }
                    }
                    MediaScannerConnection.scanFile(AppContextHolder.context,
                            new String[]{currentTask.getPath()}, null, null);
                } catch (IOException e) {
                    // Receiving stopped: close and report the task's state
                    close();
                    if (currentTask.getThumbPath() != null) {
                        AdUtils.saveRecord(currentTask);
                    }
                    if (currentTask.isFailed()) {
                        TransferEvents.notifyFileSaved(currentTask);
                        File file = currentTask.getPath() == null ? null : new File(currentTask.getPath());
                        if (file != null && file.exists() && file.length() == 0L) {
                            FileUtils.deleteFile(new File(currentTask.getPath()));
                        }
                        return;
                    }
                    if (!cancelled) {
                        currentTask.setErrorCode(-2);
                        TransferEvents.notifyFileMessage(currentTask, currentTask.sessionName);
                    }
                    return;
                }
                amendResume(ch, buf, currentTask);
                return;
            }

            // Folder: receive JSON manifest, then individual files
            ArrayList<Byte> manifestBytes = new ArrayList<>();
            sb = new StringBuffer();
            while (true) {
                int n = ch.read(buf);
                if (n == 0) continue;
                if (n != -1) {
                    buf.flip();
                    byte[] arr = buf.array();
                    for (int i = 0; i < n; i++) manifestBytes.add(arr[i]);
                    sb.append(new String(arr, 0, n));
                    if (!sb.toString().endsWith(StringDecoder.decode("", ""))) { buf.clear(); continue; }
                }
                if (!sb.toString().endsWith(StringDecoder.decode("", ""))) {
                    close();
                    return;
                }
                break;
            }
            byte[] raw = new byte[manifestBytes.size()];
            for (int i = 0; i < manifestBytes.size(); i++) raw[i] = manifestBytes.get(i);
            Manifest manifest = parseManifest(new String(raw));
            if (manifest == null) throw new IOException(StringDecoder.decode("", ""));

            // Populate cached file sizes from DB
            ParcelableData net = AppAction.getInstance().value;
            ArrayList<ShareItem> cached = null;
            if (net != null && net.getVersion() >= 9 && resumeTask != null) {
                cached = AppHelpers.queryCachedRows(
                        StringDecoder.decode("", ""),
                        new String[]{currentTask.getThumbPath()});
            }
            if (manifest.entries == null) {
                amendResume(ch, buf, currentTask);
                return;
            }
            // Without cached rows (a fresh folder) nothing is taken over and the offset stays 0
            long offset = 0;
            for (ShareItem item : manifest.entries) {
                if (item.getPath() != null && cached != null) {
                    for (ShareItem cachedItem : cached) {
                        if (item.getPath().equals(cachedItem.getPath())) {
                            File cf = cachedItem.getName() == null ? null : new File(cachedItem.getName());
                            if (cf != null && cf.exists()) item.size = cachedItem.getSize();
                            try {
                                SQLiteDatabase db = new DatabaseHelper(AppContextHolder.context).getWritableDatabase();
                                db.delete(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        new String[]{cachedItem.getPath()});
                                db.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    offset += item.getSize();
                }
            }
            currentTask.setItems(manifest.entries);
            currentTask.bytesDone = offset;
            if (offset > 0) {
                currentTask.setPath(resumeTask.getPath());
                currentTask.fileName = resumeTask.fileName;
                File file = resolveTargetFile(currentTask, false);
                currentTask.setPath(file.getAbsolutePath());
                currentTask.fileName = file.getName();
            }
            buf.clear();

            // Phase 3a: when resuming, send the task JSON with the cached sizes; otherwise take over the manifest entries
            if (currentTask.getBytesDone() > 0) {
                // Write the task JSON in buffer-sized chunks
                String json = toJson(currentTask);
                if (json != null) {
                    byte[] data = (StringDecoder.decode("", "") + json
                            + StringDecoder.decode("", "")).getBytes();
                    int chunks = data.length / buf.capacity();
                    int remainder = data.length % buf.capacity();
                    if (remainder != 0) chunks++;
                    for (int i = 0; i < chunks; i++) {
                        int len = (i == chunks - 1 && remainder != 0)
                                ? remainder : buf.capacity();
                        buf.put(data, buf.capacity() * i, len);
                        buf.flip();
                        ch.write(buf);
                        buf.clear();
                    }
                }
                ThreadUtils.getInstance().runOnMain(new ServiceTask(currentTask, 0));
            } else {
                // Fresh folder: copy manifest entries into task
                File file = resolveTargetFile(currentTask, true);
                currentTask.setPath(file.getAbsolutePath());
                currentTask.fileName = file.getName();
                copyFileEntries(manifest, currentTask);
                buf.put(StringDecoder.decode("", "").getBytes());
                buf.flip();
                ch.write(buf);
            }
            buf.clear();

            // Phase 3b: receive individual files in manifest
            for (int i = 0; i < manifest.entries.size(); i++) {
                ShareItem meta = manifest.entries.get(i);
                String itemPath = meta.getPath()
                        .substring(manifest.basePath.length());
                if (itemPath.startsWith(StringDecoder.decode("", "")))
                    itemPath = itemPath.substring(1);
                String finalItemPath = itemPath;

                try {
                    File file = new File(currentTask.getPath(), finalItemPath);
                    if (!isWithinDir(new File(currentTask.getPath()), file)) {
                        throw new IOException("Item path outside target folder");
                    }
                    if (meta.getStatus() != 0) {
                        file.mkdirs();
                        continue;
                    }
                    if (!file.exists()) {
                        File dir = file.getParentFile();
                        if (!dir.exists()) dir.mkdirs();
                        file.createNewFile();
                    }
                    if (meta.timestamp == 0) continue;
                    ShareItem target = currentTask.items.get(i);
                    target.setPath(meta.getPath());
                    target.setName(file.getAbsolutePath());
                    if (target.timestamp == target.getSize()) continue;
                    long itemWritten = target.getSize();
                    RandomAccessFile fos = new RandomAccessFile(file,
                            StringDecoder.decode("", ""));
                    if (target.getSize() > 0) {
                        try {
                            fos.seek(target.getSize());
                        } catch (IOException e) {
                            // Cannot continue this item: stop the whole transfer
                            e.printStackTrace();
                            AdUtils.closeQuietly(ch);
                            if (currentTask.getThumbPath() != null) {
                                AdUtils.saveRecord(currentTask);
                            }
                            if (currentTask.items != null) {
                                AppHelpers.insertAdRecords(currentTask.items);
                            }
                            if (currentTask.isFailed()) {
                                TransferEvents.notifyFileSaved(currentTask);
                                return;
                            }
                            if (!cancelled) {
                                currentTask.setErrorCode(-2);
                                TransferEvents.notifyFileMessage(currentTask, currentTask.sessionName);
                            }
                            return;
                        }
                    }

                    long timestamp = System.currentTimeMillis();
                    while (true) {
                        int n = ch.read(buf);
                        if (n == -1) break;
                        if (n == 0) continue;
                        buf.flip();
                        fos.write(buf.array(), 0, n);
                        itemWritten += n;
                        currentTask.bytesDone = currentTask.getBytesDone() + n;
                        target.size = target.getSize() + n;
                        if (System.currentTimeMillis() - timestamp > 100) {
                            ThreadUtils.getInstance().runOnMain(
                                    new DispatchTask(currentTask));
                            ThreadUtils.getInstance().runOnMain(
                                    new AllDoneNotifier(n, currentTask,
                                            currentTask.sessionName));
                            timestamp = System.currentTimeMillis();
                        }
                        buf.clear();
                        if (itemWritten >= meta.timestamp) break;
                    }
                    buf.clear();
                    if (itemWritten != meta.timestamp) {
                        currentTask.setErrorCode(-1);
                        throw new IOException(StringDecoder.decode(
                                "", ""));
                    }
                    fos.close();
                    MediaScannerConnection.scanFile(AppContextHolder.context,
                            new String[]{file.getAbsolutePath()}, null, null);
                    buf.put(StringDecoder.decode("", "").getBytes());
                    buf.flip();
                    ch.write(buf);
                    // flush output
                    ch.socket().getOutputStream().flush();
                    buf.clear();
                } catch (IOException e) {
                    AdUtils.closeQuietly(ch);
                }
            }

            // Keep reading until the sender's end marker, then send the final reply and finish
            StringBuffer tail = new StringBuffer();
            buf.clear();
            while (true) {
                int n = ch.read(buf);
                if (n == 0) continue;
                if (n > 0) {
                    tail.append(new String(buf.array(), 0, n));
                    buf.clear();
                    if (!tail.toString().endsWith(StringDecoder.decode("", ""))) {
                        continue;
                    }
                } else if (!tail.toString().endsWith(StringDecoder.decode("", ""))) {
                    close();
                    return;
                }
                amendResume(ch, buf, currentTask);
                return;
            }

        } catch (Exception e) {
            if (task != null) {
                if (task.isFailed()) {
                    TransferEvents.notifyFileSaved(task);
                } else {
                    if (cancelled) {
                        return;
                    }
                    task.setErrorCode(-2);
                    TransferEvents.notifyFileMessage(task, task.sessionName);
                }
            }
            e.printStackTrace();
            AdUtils.closeQuietly(ch);
        }
    }

    private static boolean isWithinDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }

    /** Replies to the sender, sets status 2 and removes the task's stored rows. */
    private static void amendResume(SocketChannel ch, ByteBuffer buf, TransferFile task) throws IOException {
        buf.clear();
        buf.put(StringDecoder.decode("", "").getBytes());
        buf.flip();
        ch.write(buf);
        ch.socket().shutdownOutput();

        task.setErrorCode(2);
        ThreadUtils.getInstance().runOnMain(new NotifyTask(task, 0));

        // Remove stored rows
        try {
            new DatabaseHelper(AppContextHolder.context).getWritableDatabase().delete(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    new String[]{task.getThumbPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLiteDatabase db = new DatabaseHelper(AppContextHolder.context).getWritableDatabase();
            db.delete(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    new String[]{task.getThumbPath()});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
