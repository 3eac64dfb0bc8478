package app.transfer.share;

import app.filetransfer.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import strings.StringDecoder;
public final class GroupManager {
    public static final ArrayList<FileGroup> groups = new ArrayList<>();

    public static synchronized void addGroup(FileGroup group) {
        synchronized (GroupManager.class) {
            groups.add(group);
        }
    }

    public static synchronized void clearGroups() {
        synchronized (GroupManager.class) {
            groups.clear();
        }
    }

    public static synchronized ArrayList<FileGroup> getGroups() {
        ArrayList<FileGroup> arrayList;
        synchronized (GroupManager.class) {
            arrayList = new ArrayList<>();
            arrayList.addAll(groups);
        }
        return arrayList;
    }

    public static synchronized long getTotalBytesDone() {
        long j;
        long j2;
        j = 0;
        for (FileGroup fileGroup : groups) {
            if (fileGroup.files != null) {
                j2 = 0;
                for (TransferFile transferFile : fileGroup.files) {
                    j2 += transferFile.bytesDone;
                }
            } else {
                j2 = 0;
            }
            j += j2;
        }
        return j;
    }

    public static synchronized String[] formatRate(long j, long j2, long j3) {
        String[] result;
        String formatted;
        result = new String[2];
        String[] sizeParts = AppUtils.formatSizeParts(j, j3);
        result[1] = sizeParts[1] + StringDecoder.decode("", "");
        try {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("", ""));
            if (j2 == 0) {
                formatted = decimalFormat.format(0L);
            } else {
                formatted = decimalFormat.format(Float.parseFloat(sizeParts[0]) / j2);
            }
            result[0] = formatted;
        } catch (Exception unused) {
            result[0] = StringDecoder.decode("", "");
        }
        return result;
    }
}
