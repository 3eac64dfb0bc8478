/*
 * Linear layout manager for lists whose data can be inconsistent. A layout pass that throws
 * IndexOutOfBoundsException is logged and dropped, and predictive item animations are turned off.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data change off the adapter's notifications: a layout pass that meets a
 * stale position ("Inconsistency detected") is logged instead of crashing the screen.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from layout still
            // propagates to the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("CustomLinearLayoutManager", "layout with stale positions", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false skips the pre-layout pass that predictive animations need. That is one
        // less pass reading adapter positions before the data settle.
        return false;
    }
}
