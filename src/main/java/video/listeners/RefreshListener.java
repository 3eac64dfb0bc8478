package video.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoFragment fragment;

    public RefreshListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData(true);
    }
}
