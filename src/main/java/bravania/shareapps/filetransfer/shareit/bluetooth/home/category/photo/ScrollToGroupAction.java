package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

public final class ScrollToGroupAction implements ObservableOnSubscribe<Object> {

    public final PhotoFragment photoFragment;
    public final String externalName;

    public ScrollToGroupAction(PhotoFragment photoFragment, String externalName) {
        this.photoFragment = photoFragment;
        this.externalName = externalName;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        int pos = 0;
        int itemCount = this.photoFragment.adapter.getItemCount();

        for (int i = 0; i < itemCount; ++i) {
            if (this.photoFragment.adapter.getItemViewType(i) == 0) {
                int currentPos = this.photoFragment.adapter.positions.get(i).groupIndex;
                ContentBean currentBean = this.photoFragment.adapter.groups.get(currentPos).header;
                if (currentBean != null && TextUtils.equals(externalName, currentBean.groupId)) {
                    pos = i;
                    break;
                }
            }
        }

        RecyclerView.LayoutManager manager = this.photoFragment.mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            int offset = this.photoFragment.getResources().getDimensionPixelSize(2131100188);
            layoutManager.scrollToPositionWithOffset(pos, offset);
        }

        emitter.onComplete();
    }
}
