/*
 * Backs the RecyclerView of the transfer-complete list. getItemViewType uses each ContentBean's
 * contentStyle as the view type. onCreateViewHolder maps that type through layouts, which
 * registerLayout fills, and falls back to defaultLayout. onBindViewHolder fills the title and size
 * by whether the row has a task. A click goes to onItemClickListener with the row's position at
 * click time, and the listener reads items by that position.
 */
package fileinfo;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

/**
 * The transfer-complete list: rows are ContentBeans, their contentStyle picks the layout registered for it
 * (registerLayout); a row shows its title and, for a file, its size.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(ItemAdapter adapter, View view, int position);
    }

    public final int defaultLayout;
    public final List<Object> items;
    /**
     * Maps a view type (contentStyle) to a layout resource. Types never registered inflate
     * defaultLayout.
     */
    public final SparseIntArray layouts = new SparseIntArray();
    public OnItemClickListener onItemClickListener;

    public ItemAdapter(int defaultLayout, List<?> items) {
        this.defaultLayout = defaultLayout;
        // Copies the list, so later changes to the caller's list do not reach the adapter. A null
        // list gives an empty adapter.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public void registerLayout(int type, int layoutRes) {
        layouts.put(type, layoutRes);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Items that are not ContentBeans get type 0, so they use the layout registered for 0, or
        // else defaultLayout.
        return item instanceof ContentBean ? ((ContentBean) item).contentStyle : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, defaultLayout);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof ContentBean) {
            ContentBean bean = (ContentBean) item;
            TransferFile task = bean.task;
            // A layout may lack either TextView, so each view is set only when the Holder found
            // it.
            if (holder.title != null) {
                // A row with a task shows its fileName and contentSize. A row without a task shows
                // transferTitle, and its size text is fileNumbers, a space and totalSize. For
                // example, 3 and "12 MB" give "3 12 MB".
                holder.title.setText(task != null ? task.fileName : bean.transferTitle);
            }
            if (holder.size != null) {
                holder.size.setText(task != null ? bean.contentSize : bean.fileNumbers + " " + bean.totalSize);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not captured at bind, so it stays right
            // after rows move. NO_POSITION, as during a removal, drops the click.
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView size;

        public Holder(View itemView) {
            super(itemView);
            // findViewById gives null when the layout lacks the id, and onBindViewHolder checks
            // for that.
            title = itemView.findViewById(R.id.ap_item_title);
            size = itemView.findViewById(R.id.ap_item_size);
        }
    }
}
