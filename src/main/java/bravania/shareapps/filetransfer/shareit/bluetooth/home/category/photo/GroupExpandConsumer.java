package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

import io.reactivex.functions.Consumer;

import android.util.Pair;
import android.view.View;

import app.base.ContentGroup;

import tasks.DispatchRunnable;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.photo.PhotoItem;

import java.util.List;

public final class GroupExpandConsumer implements Consumer<Object> {

    public final PhotoFragment fragment;

    public GroupExpandConsumer(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        String externalName = ((ContentBean) ((Pair) item).first).groupId;
        PhotoFragment owner = fragment;
        List<ContentGroup<ContentBean, ContentBean>> data = owner.adapter.groups;
        if (owner.photoState != null && data != null && !data.isEmpty()) {
            ContentGroup<ContentBean, ContentBean> group;
            int i;
            int size = data.size();
            for (i = 0; i < size; ++i) {
                group = data.get(i);
                if (group == null) {
                    return;
                }

                boolean expanded = group.expanded;
                group.expanded = !expanded;
                group.header.isExpandMore = !expanded;
                PhotoItem item1 = owner.photoState;
                if (item1.mode == 1) {
                    item1.expandState.primaryExpanded = !expanded;
                } else {
                    item1.expandState.secondaryExpanded = !expanded;
                }

                ContentBean bean = group.header;
                if (bean != null) {
                    bean.showHeaderCover = expanded;
                }
            }

            owner.adapter.notifyDataSetChanged();
            View recyclerView = owner.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.post(new DispatchRunnable(4, this, externalName));
            }

        }
    }
}
