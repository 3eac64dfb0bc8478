/*
 * Bridges the SwipeRefreshLayout callback to PhotoFragment.requestRefresh, holding only the
 * fragment it was built for and no state of its own.
 */
package app.photo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;

/** Pull-to-refresh of the Photos tab. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PhotoFragment fragment;

    public RefreshListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestRefresh();
    }
}
