package app.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final PhotoAdapter.ItemListener listener;
    public ContentBean content;

    public BaseViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public void bind(Context context, ContentBean item) {
        content = item;
    }

    public static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
