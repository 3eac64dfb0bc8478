package app.photo;

import app.adapter.PhotoAdapter;
import app.filetransfer.util.AppUtils;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.GroupExpandConsumer;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity;

/**
 * Row actions of the Photos grid: 1000 header checkbox (select the whole group), 1001 a picture's checkbox,
 * 1002/1005 header expand/collapse, 1004 open the picture.
 */
public final class AdapterCallback implements PhotoAdapter.ItemListener {
    public final PhotoFragment fragment;

    public AdapterCallback(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int position, int action) {
        PhotoAdapter adapter = fragment.adapter;
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        switch (action) {
            case 1000: {
                AppUtils.toggleGroupSelection(adapter.groups.get(adapter.positions.get(position).groupIndex));
                adapter.notifyDataSetChanged();
                break;
            }
            case 1001: {
                ContentBean bean = adapter.beanAt(position);
                if (bean != null) {
                    bean.selected = !bean.selected;
                    AppUtils.setSelectedApp(bean.info(), bean.selected);
                }
                break;
            }
            case 1002:
            case 1005:
                fragment.disposables.add(adapter.getSection(position)
                        .subscribe(new GroupExpandConsumer(fragment), error -> { }));
                break;
            case 1004: {
                ContentBean bean = adapter.beanAt(position);
                if (bean != null) {
                    fragment.startActivity(PhotoDetailActivity.intentOf(bean));
                }
                break;
            }
            default:
                break;
        }
    }
}
