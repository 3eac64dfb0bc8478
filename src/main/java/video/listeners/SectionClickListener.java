package video.listeners;

import app.util.ToastUtil;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.ExpandGroupListener;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

public final class SectionClickListener implements PinnedHeaderRecyclerView.OnHeaderClickListener {
    public final VideoFragment fragment;

    public SectionClickListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onHeaderClick(int i) {
        VideoFragment videoFragment = this.fragment;
        O9.c_2 section = videoFragment.adapter.getSection(i);
        ExpandGroupListener expandGroupListener = new ExpandGroupListener(videoFragment);
        ToastUtil toastUtil = new ToastUtil(25);
        U9.a_2.a_3 scheduler = U9.a_2.c;
        W9.f_2 consumerObserver = new W9.f_2<>(expandGroupListener, toastUtil, scheduler);
        section.a(consumerObserver);
        videoFragment.disposables.a(consumerObserver);
    }
}
