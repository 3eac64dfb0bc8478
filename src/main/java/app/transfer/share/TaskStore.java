package app.transfer.share;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStore {
    public static final TaskStore instance = new TaskStore();
    public static final ArrayList<FileGroup> tasks = new ArrayList();
    public static ArrayList<ContentBean> contentBeans;

    public static FileGroup findTask(String name) {
        Iterator<FileGroup> it = tasks.iterator();
        while (it.hasNext()) {
            FileGroup next = it.next();
            if (next.name.equals(name)) {
                return next;
            }
        }
        return null;
    }
}
