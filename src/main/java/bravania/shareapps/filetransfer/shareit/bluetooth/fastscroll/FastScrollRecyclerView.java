/*
 * Supplies the section label of the topmost visible row, which a fast-scroll bubble can show. The
 * adapter opts in by implementing SectionProvider. getCurrentSectionName takes the first attached
 * child, finds its adapter position and asks the adapter for that position's label. It returns an
 * empty label when the adapter does not implement SectionProvider, no child is laid out yet, or
 * the child has no position.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the Apps list. Its adapter may name the section of a position ({@link SectionProvider}),
 * e.g. the first letter, the size or the day of the row, for the scroller's bubble.
 */
public class FastScrollRecyclerView extends RecyclerView {
    public interface SectionProvider {
        String getSectionName(int position);
    }

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The section name of the first visible row, or "" when the adapter names none. */
    public String getCurrentSectionName() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionProvider) || getChildCount() == 0) {
            return "";
        }
        // Child 0 is the topmost attached view. A view that is no longer bound reports
        // NO_POSITION, and the check below returns the empty label for it.
        int position = getChildAdapterPosition(getChildAt(0));
        return position == NO_POSITION ? "" : ((SectionProvider) adapter).getSectionName(position);
    }
}
