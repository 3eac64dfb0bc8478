/*
 * Builds display rows for finished transfers. The constructor snapshots every file with errorCode
 * 2 from GroupStore.groups and TaskStore.tasks. call() later turns that snapshot into a header
 * plus one row per file, reading only the copy. The task must therefore be created before the
 * stores are cleared, or it will see nothing.
 */
package tasks;

import android.app.Activity;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.transfer.share.FileGroup;
import app.transfer.share.GroupStore;
import app.transfer.share.TaskStore;
import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import session.TransferInfo;

/**
 * Kind 5: the rows of the transfer-complete screen - a header (1010) with the count and size of the files that
 * arrived or went out, then one row per finished file (1017 for an APK, 1011 otherwise). The session's file lists are
 * copied when the task is made (the transfer screen clears them when it closes); the rows are built in call().
 */
public final class FileNamePair implements Callable<List<ContentBean>> {
    public static final int TYPE_HEADER = 1010;
    public static final int TYPE_FILE = 1011;
    public static final int TYPE_APK = 1017;

    public final TransferInfo info;
    public final Activity activity;
    public final int kind;
    public final boolean flag;
    /**
     * Filled only by the constructor, so its order is the order of the stores and their groups.
     */
    private final List<TransferFile> files = new ArrayList<>();

    public FileNamePair(TransferInfo info, Activity activity, int kind, boolean flag) {
        this.info = info;
        this.activity = activity;
        this.kind = kind;
        this.flag = flag;
        // Groups' files come first, then tasks'. There is no duplicate check, so a file listed in
        // both stores appears twice.
        collect(GroupStore.groups);
        collect(TaskStore.tasks);
    }

    private void collect(List<FileGroup> groups) {
        // Locks on the list itself, so writers that synchronize on the same list cannot change it
        // mid-copy.
        synchronized (groups) {
            for (FileGroup group : groups) {
                // Null groups, null file lists and null files are skipped.
                if (group != null && group.files != null) {
                    for (TransferFile file : group.files) {
                        // Only errorCode 2 is collected. A transfer with some files on other codes
                        // lists only its files with code 2.
                        if (file != null && file.errorCode == 2) {
                            files.add(file);
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<ContentBean> call() {
        List<ContentBean> rows = new ArrayList<>();
        // With no files collected, the result is an empty list with no header.
        if (files.isEmpty()) {
            return rows;
        }
        long total = 0;
        for (TransferFile file : files) {
            // The sum is a long, so totals past the int range (about 2 GB) do not overflow.
            total += file.totalBytes;
        }
        ContentBean header = new ContentBean();
        header.contentStyle = TYPE_HEADER;
        header.transferTitle = activity.getString(R.string.ap_transfer_done);
        int count = files.size();
        // A count of 1 uses the singular string and anything higher uses the plural. The number is
        // passed as text, for example 3 becomes "3".
        header.fileNumbers = count > 1 ? activity.getString(R.string.ap_file_count_many, String.valueOf(count))
                : activity.getString(R.string.ap_file_count_one, String.valueOf(count));
        // Locale-aware size text. From Android O the units step by 1000, so 1500000 bytes shows as
        // about 1.5 MB.
        header.totalSize = Formatter.formatFileSize(activity, total);
        rows.add(header);
        for (TransferFile file : files) {
            ContentBean row = new ContentBean(file);
            // A null name counts as empty and so gets TYPE_FILE. Lowercasing lets ".APK" match
            // too.
            String name = file.fileName == null ? "" : file.fileName.toLowerCase();
            row.contentStyle = name.endsWith(".apk") ? TYPE_APK : TYPE_FILE;
            row.contentSize = Formatter.formatFileSize(activity, file.totalBytes);
            rows.add(row);
        }
        return rows;
    }
}
