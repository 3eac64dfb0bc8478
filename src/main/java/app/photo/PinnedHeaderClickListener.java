/*
 * Turns a tap on the pinned header into the adapter's section lookup for that position, and hands
 * the looked-up section to GroupExpandConsumer.
 */
package app.photo;

import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.GroupExpandConsumer;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;

/** Tap on the pinned group header of the Photos grid: expands or collapses the groups. */
public final class PinnedHeaderClickListener implements PinnedHeaderRecyclerView.OnHeaderClickListener {
    public final PhotoFragment fragment;

    public PinnedHeaderClickListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClick(int position) {
        // The subscription goes into the fragment's disposables so it can be disposed with them;
        // the empty error handler swallows failures, so a failed lookup never reaches
        // GroupExpandConsumer.
        fragment.disposables.add(fragment.adapter.getSection(position)
                .subscribe(new GroupExpandConsumer(fragment), error -> { }));
    }
}
