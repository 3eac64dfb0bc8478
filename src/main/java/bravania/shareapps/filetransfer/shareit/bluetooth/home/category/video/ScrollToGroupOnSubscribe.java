package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import io.reactivex.ObservableEmitter;

import io.reactivex.ObservableOnSubscribe;

import app.base.ContentGroup;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

public final class ScrollToGroupOnSubscribe implements ObservableOnSubscribe<Object> {
  public final VideoFragment fragment;
  public final String groupId;

  public ScrollToGroupOnSubscribe(VideoFragment fragment, String groupId) {
    this.fragment = fragment;
    this.groupId = groupId;
  }

  @Override public final void subscribe(ObservableEmitter<Object> emitter) {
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
      ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(position, video.getResources().getDimensionPixelSize(2131100188));
    }
    emitter.onComplete();
  }
}
