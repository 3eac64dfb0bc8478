package app.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

import app.base.ClickAction;
import strings.StringDecoder;
import app.core.AppContextHolder;
import app.util.HiddenValues;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import app.shareutil.ImageLoader;
import app.theme.ThemeManager;

public final class GroupViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final TextView titleText;
    public final View contentView;
    public final ImageView coverImage;
    public final TextView countText;
    public final ImageView expandIcon;
    public final View coverView;
    public final View footerView;
    public final View bottomView;
    public final TextView groupText;
    public final View accentView;

    public GroupViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);
        checkBox = itemView.findViewById(2131231121);
        titleText = itemView.findViewById(2131231123);
        contentView = itemView.findViewById(2131231122);
        coverImage = itemView.findViewById(2131230895);
        countText = itemView.findViewById(2131231119);
        expandIcon = itemView.findViewById(2131231052);
        coverView = itemView.findViewById(2131230894);
        footerView = itemView.findViewById(2131231118);
        bottomView = itemView.findViewById(2131231699);
        groupText = itemView.findViewById(2131230943);
        accentView = itemView.findViewById(2131231120);

        contentView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1000);
                }
            }
        });

        itemView.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                content.isExpandMore = !content.isExpandMore;
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1005);
                }
            }
        });

        expandIcon.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                content.isExpandMore = !content.isExpandMore;
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1002);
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

        if (item.contentStyle == 1012) {
            int paletteColor = ThemeManager.getInstance(AppContextHolder.context).theme.ordinal();
            if (paletteColor != 0) {
                if (paletteColor == 1) {
                    accentView.setBackgroundColor(HiddenValues.color(context, StringDecoder.decode("", ""), R.color.primary));
                }
            } else {
                accentView.setBackgroundColor(HiddenValues.color(context, StringDecoder.decode("", ""), R.color.primary));
            }
            footerView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            groupText.setVisibility(View.VISIBLE);
            groupText.setText(BaseViewHolder.orEmpty(item.groupContent));
            updateExpandIcon(item);
            return;
        }

        String groupContent = BaseViewHolder.orEmpty(item.groupContent);
        titleText.setText(groupContent);
        checkBox.setChecked(item.selected);

        if (item.contentStyle == 1006) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.format(StringDecoder.decode("", ""), "" + item.contentNumber));
        }

        if (item.showHeaderCover) {
            contentView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);
            if (item.info().getContentItemType() == 2) {
                ImageLoader.loadImage(AppContextHolder.context, item.info().getSourceDir(), 2131165651, 2131165651, coverImage);
            } else {
                ImageLoader.loadImage(AppContextHolder.context, item.imgPath, 2131165651, 2131165651, coverImage);
            }
        } else {
            contentView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
        }

        if (ThemeManager.getInstance(AppContextHolder.context).theme == ThemeManager.Theme.DEFAULT) {
            titleText.setTextColor(HiddenValues.color(context, StringDecoder.decode("", ""), R.color.sort_text_light));
        } else {
            titleText.setTextColor(HiddenValues.color(context, StringDecoder.decode("", ""), R.color.sort_text_dark));
        }
        updateExpandIcon(item);
    }

    public void updateExpandIcon(ContentBean item) {
        int visibility = item.showExpandMore ? View.VISIBLE : View.GONE;
        expandIcon.setVisibility(visibility);

        if (item.contentStyle == 1006) {
            expandIcon.setImageResource(item.isExpandMore ? 2131165545 : 2131165542);
            return;
        }

        int theme = ThemeManager.getInstance(AppContextHolder.context).theme.ordinal();
        if (theme != 0) {
            if (theme == 1) {
                if (item.contentStyle == 1012) {
                    expandIcon.setImageResource(item.isExpandMore ? 2131165493 : 2131165624);
                } else {
                    expandIcon.setImageResource(item.isExpandMore ? 2131165545 : 2131165542);
                }
            }
        } else {
            expandIcon.setImageResource(item.isExpandMore ? 2131165546 : 2131165543);
        }
    }
}
