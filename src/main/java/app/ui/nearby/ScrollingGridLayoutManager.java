package app.ui.nearby;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ScrollingGridLayoutManager extends GridLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return true;
    }

    public ScrollingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
