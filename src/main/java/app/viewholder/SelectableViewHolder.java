package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

import app.base.ClickAction;
import app.core.AppContextHolder;
import app.shareutil.ImageLoader;

public final class SelectableViewHolder extends BaseViewHolder {
    public final ImageView iconView;
    public final View rowView;
    public final CheckBox checkBox;

    public SelectableViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);
        iconView = itemView.findViewById(2131231395);
        rowView = itemView.findViewById(2131231412);
        checkBox = itemView.findViewById(2131231411);

        itemView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1004);
                }
            }
        });

        rowView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1001);
                }
            }
        });
    }

    @Override
    public void bind(Context context, ContentBean item) {
        super.bind(context, item);
        if (item == null) {
            return;
        }

        ImageLoader.loadImage(AppContextHolder.context, item.info().getImgPath(), 2131165651, 2131165651, iconView);
        checkBox.setChecked(item.selected);
    }
}
