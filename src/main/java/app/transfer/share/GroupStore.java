package app.transfer.share;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupStore {
    public static final GroupStore instance = new GroupStore();
    public static final ArrayList<FileGroup> groups = new ArrayList();

    static {
        // The created list is not kept.
        new ArrayList<>();
    }

    public GroupStore() {
    }

    public static FileGroup findGroup(String name) {
        Iterator<FileGroup> it = groups.iterator();
        while (it.hasNext()) {
            FileGroup next = it.next();
            if (next.name.equals(name)) {
                return next;
            }
        }
        return null;
    }
}
