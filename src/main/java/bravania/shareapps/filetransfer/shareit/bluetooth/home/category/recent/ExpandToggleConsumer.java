package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent;

import io.reactivex.functions.Consumer;

import tasks.DispatchRunnable;

import android.util.Pair;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import java.util.List;

import app.base.ContentGroup;
import app.base.GridState;

public final class ExpandToggleConsumer implements Consumer<Pair<ContentBean, Integer>> {
    public final RecentFragment fragment;
    public final int adapterPosition;

    public ExpandToggleConsumer(RecentFragment fragment, int adapterPosition) {
        this.fragment = fragment;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void accept(Pair<ContentBean, Integer> v) {
        ContentBean headerData = v.first;
        String groupId = headerData.groupId;
        RecentFragment fragment = this.fragment;
        GridState adapter = fragment.adapter;
        List<ContentGroup<ContentBean, ContentBean>> groups = adapter.groups;
        int groupIdx = adapter.cells.get(adapterPosition).groupIndex;
        if (fragment.presenter != null && fragment.adapter != null && groups != null && !groups.isEmpty()) {
            ContentGroup<ContentBean, ContentBean> group = groups.get(groupIdx);
            if (group != null) {
                boolean expanded = !group.expanded;
                group.expanded = expanded;
                group.header.isExpandMore = expanded;
                fragment.adapter.notifyDataSetChanged();
                View view = fragment.mRecyclerView;
                if (view != null) {
                    view.post(new DispatchRunnable(5, this, groupId));
                }
            }
        }
    }
}
