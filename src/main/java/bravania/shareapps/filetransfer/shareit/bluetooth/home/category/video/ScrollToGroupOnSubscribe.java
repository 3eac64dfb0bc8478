package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import O9.d_2;

import Y9.c_2;

import app.base.ContentGroup;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

public final class ScrollToGroupOnSubscribe implements d_2<Object> {
  public final VideoFragment fragment;
  public final String groupId;

  public ScrollToGroupOnSubscribe(VideoFragment fragment, String groupId) {
    this.fragment = fragment;
    this.groupId = groupId;
  }

  @Override public final void d(c_2.a_2 emitter) {
    VideoFragment video = fragment;
    int position = 0;
    int adapterCount = video.adapter.getItemCount();

    for (int i = 0; i < adapterCount; i++) {
      int type = video.adapter.getItemViewType(i);

      // type 0 rows are group headers
      if (type == 0) {
        int groupIndex = video.adapter.positions.get(i).groupIndex;
        ContentGroup<ContentBean, ContentBean> child = video.adapter.items.get(groupIndex);
        ContentBean mHeaderItem = child.header;

        if (mHeaderItem != null && TextUtils.equals(groupId, mHeaderItem.groupId)) {
          position = i;
          break;
        }
      }
    }

    RecyclerView.LayoutManager layoutManager = video.mRecyclerView.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(position, video.v().getDimensionPixelSize(2131100188));
    }
    emitter.a();
  }
}
