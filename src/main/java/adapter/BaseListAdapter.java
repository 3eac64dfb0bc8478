/*
 * Shows one inflated row per item of l and, once addFooterView has run, one extra footer cell
 * after the last item. onCreateViewHolder wires row click and long click to e and f, and
 * onBindViewHolder hands each data item to the subclass's c. Holder caches child views by id, and
 * a(int) routes child clicks to g. All three listeners are read when the click happens, so they
 * can be set or replaced at any time.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter with an optional footer (the shape of BRVAH's BaseQuickAdapter that the code
 * was written against): subclasses fill a row in {@link #c(Holder, Object)} ("convert"); {@link #i} is the
 * context, {@link #l} the data. Row click goes to {@link #e}, long click to {@link #f}, and a click on a child
 * view registered with {@link Holder#a(int)} to {@link #g}.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.Holder> {
    /** Row click. */
    public interface ItemClickListener {
        void onItemClick(BaseListAdapter adapter, int position);
    }

    /** Click on a child view of a row (registered with {@link Holder#a(int)}). */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /** Long click on a row. */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * View type of the footer cell; rows always use 0, so the two cannot collide.
     */
    private static final int TYPE_FOOTER = 0x111;

    public final int layoutId;
    /**
     * Set from the parent in every onCreateViewHolder call, so it is null until the first holder
     * is created.
     */
    public Context i;
    public List<T> l;
    public ItemClickListener e;
    public OnItemLongClickListener f;
    public OnItemClickListener g;
    /**
     * Holds all footer views; while it is null there is no footer cell, and getItemCount and
     * addFooterView use it as that flag.
     */
    private FrameLayout footerLayout;

    public BaseListAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // A null list becomes an empty one so size() needs no check. A non-null list is kept by
        // reference, so later changes to it show after a notify call.
        this.l = data == null ? new ArrayList<>() : data;
    }

    /** Fills one row. */
    public abstract void c(Holder helper, Object item);

    public ItemClickListener getItemClickListener() {
        return e;
    }

    public void setItemClickListener(ItemClickListener listener) {
        e = listener;
    }

    public OnItemLongClickListener getActionListener() {
        return f;
    }

    public void setActionListener(OnItemLongClickListener listener) {
        f = listener;
    }

    public OnItemClickListener getSwitchListener() {
        return g;
    }

    public void setSwitchListener(OnItemClickListener listener) {
        g = listener;
    }

    /** Adds a view below the last row. */
    public void b(View footer) {
        addFooterView(footer);
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    public void addFooterView(View footer) {
        // True only for the first footer: later footers go into the same FrameLayout and need no
        // new adapter cell.
        boolean added = footerLayout == null;
        if (added) {
            footerLayout = new FrameLayout(footer.getContext());
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the footer is first detached from any earlier parent.
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footerLayout.addView(footer);
        if (added) {
            // The footer sits at index l.size(): with 5 items it is inserted at position 5, and
            // getItemCount goes from 5 to 6.
            notifyItemInserted(l.size());
        }
    }

    public List<T> getData() {
        return l;
    }

    @Override
    public int getItemCount() {
        return l.size() + (footerLayout == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past the data size is the footer; with at most one footer cell,
        // only position l.size() gets TYPE_FOOTER.
        return position >= l.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        i = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            // The same FrameLayout backs every footer holder, so it is taken off a previous parent
            // first.
            if (footerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return new Holder(this, footerLayout);
        }
        final Holder holder = new Holder(this, LayoutInflater.from(i).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the holder is recycled across positions;
            // NO_POSITION arrives while the row is being removed.
            int position = holder.getAdapterPosition();
            if (e != null && position != RecyclerView.NO_POSITION) {
                e.onItemClick(BaseListAdapter.this, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (f != null && position != RecyclerView.NO_POSITION) {
                f.onItemLongClick(position);
                // Returning true consumes the long click so no normal click follows; false lets
                // the click through when no listener is set.
                return true;
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The footer position has no data item, so c is not called for it.
        if (position < l.size()) {
            c(holder, l.get(position));
        }
    }

    /** Row holder: views by id, text, and child-click registration. */
    public static class Holder extends RecyclerView.ViewHolder {
        private final BaseListAdapter<?> adapter;
        /**
         * Looked-up children keyed by view id; a stored null reads back like a miss, so absent ids
         * are searched again each time.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public Holder(BaseListAdapter<?> adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        /** Sends clicks on this child view to the adapter's child-click listener. */
        public Holder a(int viewId) {
            View view = b(viewId);
            // A child that already has a listener is left alone, so calling a(int) on every bind
            // attaches the listener only once per view.
            if (view != null && !view.hasOnClickListeners()) {
                view.setClickable(true);
                view.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (adapter.g != null && position != RecyclerView.NO_POSITION) {
                        adapter.g.onItemClick(position, v);
                    }
                });
            }
            return this;
        }

        public View b(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        public Holder d(int viewId, CharSequence text) {
            View view = b(viewId);
            // Absent views and views that are not TextViews are ignored, so d does nothing for
            // those ids.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }
    }
}
