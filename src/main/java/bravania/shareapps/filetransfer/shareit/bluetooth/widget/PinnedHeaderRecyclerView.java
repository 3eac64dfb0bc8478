/*
 * Detects taps on the pinned group header drawn over the list. A GestureDetector, fed through an
 * item touch listener, turns single taps into handlePinnedHeaderTap. That method checks the first
 * visible child and the header height from pinnedHeaderHeight before calling the stored listener.
 * Both setter overloads write the same OnPositionListener field, so only one listener is active at
 * a time.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of a grouped list whose current group header stays pinned at the top (view type 0 rows are
 * headers). A tap on the pinned header, while the row under it is not itself a header, is reported with the
 * adapter position of the first visible row; the adapter maps it to its group.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    public interface OnHeaderClickListener {
        void onHeaderClick(int position);
    }

    public interface OnPositionListener {
        void onPosition(int position);
    }

    private OnPositionListener pinnedHeaderListener;
    private final GestureDetector gestureDetector;
    /**
     * The last measured header row height, kept for moments when no header row is on screen; it is
     * 0 until one has been seen.
     */
    private int lastHeaderHeight;

    public PinnedHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return handlePinnedHeaderTap(e.getY());
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Touches are examined only while a listener is set. Returning true on a
                // recognised header tap intercepts the gesture, so the row underneath does not
                // also handle it.
                return pinnedHeaderListener != null && gestureDetector.onTouchEvent(e);
            }
        });
    }

    public void setOnPinnedHeaderClickListener(final OnHeaderClickListener listener) {
        // Adapts the older listener type to OnPositionListener; passing null clears the listener.
        pinnedHeaderListener = listener == null ? null : listener::onHeaderClick;
    }

    public void setOnPinnedHeaderClickListener(OnPositionListener listener) {
        pinnedHeaderListener = listener;
    }

    private boolean handlePinnedHeaderTap(float y) {
        Adapter<?> adapter = getAdapter();
        if (pinnedHeaderListener == null || adapter == null || getChildCount() == 0) {
            return false;
        }
        View first = getChildAt(0);
        int position = getChildAdapterPosition(first);
        // The tap is ignored when the first child is a header row whose top is at or below the
        // list top, since no pinned header covers it then.
        if (position == NO_POSITION || adapter.getItemViewType(position) == 0 && first.getTop() >= 0) {
            return false;
        }
        int headerHeight = pinnedHeaderHeight(adapter);
        // Only taps within the header height from the top count. With a 48 px header, a tap at y
        // 30 is handled and one at y 60 goes to the list.
        if (headerHeight <= 0 || y > headerHeight) {
            return false;
        }
        pinnedHeaderListener.onPosition(position);
        return true;
    }

    /** Height of a header row now shown, or of the last one seen, as the pinned header has the same size. */
    private int pinnedHeaderHeight(Adapter<?> adapter) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION && adapter.getItemViewType(position) == 0) {
                lastHeaderHeight = child.getHeight();
                return lastHeaderHeight;
            }
        }
        return lastHeaderHeight;
    }
}
