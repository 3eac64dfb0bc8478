package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import java.text.SimpleDateFormat;

import app.adapter.PhotoAdapter;

import app.base.ClickAction;
import strings.StringDecoder;
import app.core.AppContextHolder;
import app.shareutil.ImageLoader;
import app.filetransfer.util.DateFormatChecker;
import app.filetransfer.util.LanguageUtil;

public final class AppItemViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView dateText;
    public final CheckBox checkBox;
    public final View itemArea;

    public AppItemViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);

        icon = itemView.findViewById(2131231166);
        nameText = itemView.findViewById(2131231169);
        sizeText = itemView.findViewById(2131231170);
        dateText = itemView.findViewById(2131231164);
        checkBox = itemView.findViewById(2131231163);
        itemArea = itemView.findViewById(2131231167);

        itemArea.setOnClickListener(new ClickAction() {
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
                    listener.onItemAction(getAdapterPosition(), 1001);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1010);
                }
                return true;
            }
        });

        itemView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1001);
                }
            }
        });

        icon.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1009);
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

        ImageLoader.loadImage(AppContextHolder.context, item.info().getImgPath(), 2131558405, 2131558405, icon);
        String name = BaseViewHolder.orEmpty(item.info().getName());
        nameText.setText(name);

        String contentSize = BaseViewHolder.orEmpty(item.contentSize);
        sizeText.setText(contentSize);

        String dateFormat = StringDecoder.decode("", "");
        String date = new SimpleDateFormat(dateFormat, LanguageUtil.LanguageDialog.getCurrentLocale(AppContextHolder.context)).format(Long.valueOf(item.info().getApkDate()));
        try {
            if (DateFormatChecker.shouldTruncate(date)) {
                dateText.setText(date.substring(0, 5));
            } else {
                dateText.setText(date);
            }
        } catch (Exception ignored) {
        }

        checkBox.setChecked(item.selected);
    }
}
