/*
 * Holds the mutable state of the Photos tab as plain public fields with no logic, so the code that
 * reads and writes them keeps them consistent; mode and both expand flags have starting values.
 */
package app.photo;

import app.applist.AppListLoader;

/** State of the Photos tab: its repository, grouping mode (1 date, 2 folder), reload flag, expand state. */
public class PhotoItem {
    /** Whether the groups of the date list (primary) / folder list (secondary) are expanded. */
    public static class ExpandState {
        public boolean primaryExpanded = true;
        public boolean secondaryExpanded = true;
    }

    public AppListLoader loader;
    public boolean reload;
    public int mode = 1;
    public String folderId;
    /**
     * The field is final, so the same ExpandState object lives as long as this item and its flags
     * change in place.
     */
    public final ExpandState expandState = new ExpandState();
}
