/*
 * Tells the Photos grid how many columns each adapter position spans, reading view types from the
 * fragment's adapter while the grid is laid out.
 */
package app.photo;

import androidx.recyclerview.widget.GridLayoutManager;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;

/** Photos grid: a group header takes the whole row (4 columns), a picture one column. */
public final class PhotoSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoFragment fragment;

    public PhotoSpanLookup(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // With no adapter yet, or a position outside its range, the cell falls back to the full
        // width, so the adapter is never asked about a missing item.
        if (fragment.adapter == null || position < 0 || position >= fragment.adapter.getItemCount()) {
            return 4;
        }
        // Only view type 1003 takes one column, so four such cells fill a row.
        return fragment.adapter.getItemViewType(position) == 1003 ? 1 : 4;
    }
}
