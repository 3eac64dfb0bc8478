package app.viewholder;

import android.content.Context;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

public final class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(Context context, ContentBean item) {
        super.bind(context, item);
    }
}
