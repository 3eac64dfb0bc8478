package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

import app.base.ClickAction;

public final class ExpandViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView label;

    public ExpandViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);
        icon = itemView.findViewById(2131231052);
        label = itemView.findViewById(2131231781);

        itemView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                content.isExpandMore = !content.isExpandMore;
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1003);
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

        String text = item.isExpandMore ? context.getString(2131755620) : context.getString(2131755619);
        label.setText(text);

        int iconRes = 2131165542;
        if (item.isExpandMore) {
            iconRes = 2131165545;
        }
        icon.setImageResource(iconRes);
    }
}
