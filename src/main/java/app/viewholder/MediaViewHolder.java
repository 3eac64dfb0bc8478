package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

import app.base.ClickAction;
import app.core.AppContextHolder;
import app.shareutil.ImageLoader;

public final class MediaViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView durationText;
    public final View rowView;

    public MediaViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);

        checkBox = itemView.findViewById(2131231778);
        icon = itemView.findViewById(2131231771);
        nameText = itemView.findViewById(2131231777);
        sizeText = itemView.findViewById(2131231780);
        durationText = itemView.findViewById(2131231772);
        rowView = itemView.findViewById(2131231779);

        rowView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1001);
                }
            }
        });

        itemView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1006);
                }
            }
        });

        icon.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1007);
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

        ImageLoader.loadImage(AppContextHolder.context, item.info().getSourceDir(), 2131165651, 2131165651, icon);
        checkBox.setChecked(content.selected);

        String name = BaseViewHolder.orEmpty(content.info().getName());
        nameText.setText(name);

        String contentSize = BaseViewHolder.orEmpty(content.contentSize);
        sizeText.setText(contentSize);

        String duration = BaseViewHolder.orEmpty(content.contentDuration);
        durationText.setText(duration);
    }
}
