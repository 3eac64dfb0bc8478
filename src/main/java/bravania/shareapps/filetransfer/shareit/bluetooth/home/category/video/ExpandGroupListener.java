package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import tasks.DispatchRunnable;

import app.base.ContentGroup;

import io.reactivex.functions.Consumer;

import android.util.Pair;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import java.util.List;

public final class ExpandGroupListener implements Consumer<Object> {
  public final VideoFragment fragment;

  public ExpandGroupListener(VideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void accept(Object o) {
    Pair pair = (Pair) o;
    final VideoFragment video = fragment;
    List<ContentGroup<ContentBean, ContentBean>> groups = video.adapter.items;

    String groupId = ((ContentBean) pair.first).groupId;

    if (video.viewModel != null && groups != null && !groups.isEmpty()) {
      int size = groups.size();

      for (int i = 0; i < size; i++) {
        ContentGroup<ContentBean, ContentBean> group = groups.get(i);

        if (group == null) {
          return;
        }

        boolean expanded = !group.expanded;

        group.expanded = expanded;

        ContentBean mHeaderItem = group.header;
        if (mHeaderItem != null) mHeaderItem.isExpandMore = expanded;
        video.viewModel.appFilter.expanded = expanded;
        if (mHeaderItem != null) mHeaderItem.showHeaderCover = !expanded;
      }

      video.adapter.notifyDataSetChanged();

      View mRecyclerView = video.mRecyclerView;
      if (mRecyclerView != null) {
        mRecyclerView.post(new DispatchRunnable(7, this, groupId));
      }
      return;
    }
  }
}
