package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.adapter.PhotoAdapter;

public final class SummaryViewHolder extends BaseViewHolder {
    public final TextView countText;
    public final TextView sizeText;

    public SummaryViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);
        countText = itemView.findViewById(2131231075);
        sizeText = itemView.findViewById(2131231124);
    }

    @Override
    public void bind(Context context, ContentBean item) {
        super.bind(context, item);
        if (item == null) {
            return;
        }

        String fileNumbers = BaseViewHolder.orEmpty(item.fileNumbers);
        countText.setText(fileNumbers);

        String totalSize = BaseViewHolder.orEmpty(item.totalSize);
        sizeText.setText(totalSize);
    }
}
