package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

public final class ScrollToGroupSubscriber implements ObservableOnSubscribe<Object> {
    public final RecentFragment fragment;
    public final String groupId;

    public ScrollToGroupSubscriber(RecentFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        RecentFragment fragment = this.fragment;
        int count = fragment.adapter.getItemCount();
        // Falls back to the top of the list when no header matches the group
        int targetPosition = 0;
        for (int i = 0; i < count; i++) {
            if (fragment.adapter.getItemViewType(i) == 0) {
                ContentBean header = fragment.adapter.groups.get(fragment.adapter.cells.get(i).groupIndex).header;
                if (header != null && TextUtils.equals(this.groupId, header.groupId)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        RecyclerView.LayoutManager layoutManager = fragment.mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPosition, fragment.getResources().getDimensionPixelSize(2131100188));
        }
        emitter.onComplete();
    }
}
