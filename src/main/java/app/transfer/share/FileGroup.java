package app.transfer.share;

import java.util.ArrayList;

public final class FileGroup implements Cloneable {
    public final ArrayList<TransferFile> files;
    public String name;

    public FileGroup(ArrayList<TransferFile> arrayList) {
        this.files = arrayList;
    }

    public final long getTotalSize() {
        long j = 0;
        if (this.files != null) {
            for (TransferFile transferFile : this.files) {
                if (!transferFile.isFailed()) {
                    j += transferFile.totalBytes;
                }
            }
        }
        return j;
    }

    public FileGroup() {
        this.files = new ArrayList<>();
    }
}
