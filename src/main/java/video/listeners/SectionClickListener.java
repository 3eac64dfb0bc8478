package video.listeners;

import errors.ErrorConsumer;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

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
        Observable section = videoFragment.adapter.getSection(i);
        ExpandGroupListener expandGroupListener = new ExpandGroupListener(videoFragment);
        ErrorConsumer toastUtil = new ErrorConsumer(25);
        LambdaObserver consumerObserver = new LambdaObserver<>(expandGroupListener, toastUtil, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        section.subscribe(consumerObserver);
        videoFragment.disposables.add(consumerObserver);
    }
}
