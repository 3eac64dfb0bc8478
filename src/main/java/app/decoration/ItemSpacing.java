/*
 * Grid decoration that adds one pixel on every side of each cell, so neighbouring cells sit two
 * pixels apart.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A one-pixel gap around each cell of a grid. */
public final class ItemSpacing extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(1, 1, 1, 1);
    }
}
