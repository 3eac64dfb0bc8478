/*
 * Subclasses call bindClicks from their bind step to send row clicks to onItemClickListener, which
 * is read when the click happens. Both listener methods have empty defaults, so a listener
 * overrides only the one it needs.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter of the transfer and search screens: holds the rows in {@link #items} and reports clicks.
 * A click on a row goes to onItemClick(adapter, position); a click on a row's button to onItemClick(position, view).
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        default void onItemClick(RecyclerAdapter adapter, int position) {
        }

        default void onItemClick(int position, View view) {
        }
    }

    public List<T> items;
    public OnItemClickListener onItemClickListener;

    protected RecyclerAdapter(List<T> items) {
        // Null becomes an empty list; a given list is kept by reference.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setNewData(List<T> list) {
        this.items = list == null ? new ArrayList<>() : list;
        // No finer change is known here, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        setNewData(list);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected void bindClicks(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, position);
            }
        });
    }
}
