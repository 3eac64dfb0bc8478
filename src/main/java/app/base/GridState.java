/*
 * Base adapter for grouped lists. Subclasses fill groups, and the observer registered here
 * rebuilds the flat cell list whenever notifyDataSetChanged runs. getItemCount and beanAt then map
 * adapter positions through the current cells. Only a full data change rebuilds the cells, because
 * the notifyItem calls reach the onItemRange callbacks and leave the cells as they are.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.viewholder.BaseViewHolder;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

/**
 * State of a grouped grid/list: the groups and the flat list of cells (one per shown row) built from them.
 * {@code items}/{@code groups} and {@code positions}/{@code cells} are the same lists under the names the
 * callers use.
 */
public abstract class GridState extends RecyclerView.Adapter<BaseViewHolder> {
    /** One shown row: the group it belongs to and its index among the group's items (-1 = the header). */
    public static final class Cell {
        public final int groupIndex;
        public final int childIndex;

        public Cell(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }

    public List<ContentGroup<ContentBean, ContentBean>> groups = new ArrayList<>();
    /**
     * Both names start as the same list object. A later assignment to one field does not change
     * the other.
     */
    public List<ContentGroup<ContentBean, ContentBean>> items = groups;
    public final List<Cell> positions = new ArrayList<>();
    public final List<Cell> cells = positions;

    protected GridState() {
        // Callers change the groups (expand/collapse) and call notifyDataSetChanged(): rebuild the cells then.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuildCells();
            }
        });
    }

    /** Rebuilds the cells from the groups: a header per group, then its items when it is expanded. */
    public void rebuildCells() {
        positions.clear();
        // Example: group 0 expanded with 2 items and group 1 collapsed with 3 give the cells
        // (0,-1), (0,0), (0,1) and (1,-1), so the count is 4.
        for (int g = 0; g < groups.size(); g++) {
            ContentGroup<ContentBean, ContentBean> group = groups.get(g);
            // A null group adds no cells, but g still counts it, so later cells keep their real
            // group index.
            if (group == null) {
                continue;
            }
            if (group.header != null) {
                positions.add(new Cell(g, -1));
            }
            if (group.expanded && group.items != null) {
                for (int c = 0; c < group.items.size(); c++) {
                    positions.add(new Cell(g, c));
                }
            }
        }
    }

    /** The row shown at an adapter position (a header or an item), or null. */
    public ContentBean beanAt(int position) {
        if (position < 0 || position >= positions.size()) {
            return null;
        }
        Cell cell = positions.get(position);
        // Bounds are checked against the cells only. The group lookups assume the groups have not
        // changed since the last rebuild.
        ContentGroup<ContentBean, ContentBean> group = groups.get(cell.groupIndex);
        return cell.childIndex < 0 ? group.header : group.items.get(cell.childIndex);
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }
}
