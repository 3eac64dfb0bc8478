/*
 * Builds on GridState, whose groups and items hold the grouped data and whose positions map each
 * adapter position to a Cell with a group index and a child index. setData points groups and items
 * at the same list and redraws everything. getItemViewType returns the header type for a negative
 * child index and otherwise the bean's contentStyle, which picks the holder class. Every holder
 * receives the listener and is bound with beanAt. The Observable getters wrap their lookups in
 * fromCallable, so each lookup runs at subscription time on the subscriber's scheduler.
 */
package app.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.base.ContentGroup;
import app.base.GridState;
import app.viewholder.AppItemViewHolder;
import app.viewholder.BaseViewHolder;
import app.viewholder.EmptyViewHolder;
import app.viewholder.ExpandViewHolder;
import app.viewholder.FileViewHolder;
import app.viewholder.GroupViewHolder;
import app.viewholder.MediaViewHolder;
import app.viewholder.SelectableViewHolder;
import app.viewholder.SummaryViewHolder;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import io.reactivex.Observable;

/**
 * The grouped adapter of the Photos, Videos, Recent and Search lists. View type 0 is a group header; an item's
 * view type is its {@code contentStyle}: 1001 app, 1002 video, 1003 photo, 1010 "expand more", 1013 summary,
 * 1014/1016 history file rows. Row actions (1000..1011) go to the {@link ItemListener}.
 */
public class PhotoAdapter extends GridState {
    public interface ItemListener {
        void onItemAction(int position, int action);
    }

    public static final int TYPE_HEADER = 0;

    public final Context context;
    public final ItemListener listener;

    public PhotoAdapter(Context context, ItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<ContentGroup<ContentBean, ContentBean>> data) {
        // Null becomes an empty list, and groups and items then refer to the same list object.
        groups = data == null ? new ArrayList<>() : data;
        items = groups;
        notifyDataSetChanged();
    }

    public void setItems(List<ContentGroup<ContentBean, ContentBean>> data) {
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        Cell cell = positions.get(position);
        // A negative childIndex marks the group's own header cell.
        if (cell.childIndex < 0) {
            return TYPE_HEADER;
        }
        ContentBean bean = beanAt(position);
        // A missing bean gives -1, which onCreateViewHolder maps to the empty holder.
        return bean == null ? -1 : bean.contentStyle;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
            // Style 1012 shares the header layout and holder with type 0.
            case 1012:
                return new GroupViewHolder(inflate(inflater, R.layout.item_content_group, parent), listener);
            case 1001:
                return new AppItemViewHolder(inflate(inflater, R.layout.item_content_app, parent), listener);
            case 1002:
                return new MediaViewHolder(inflate(inflater, R.layout.item_content_video, parent), listener);
            case 1003:
                return new SelectableViewHolder(inflate(inflater, R.layout.item_content_photo, parent), listener);
            case 1010:
                return new ExpandViewHolder(inflate(inflater, R.layout.item_content_expand, parent), listener);
            case 1013:
                return new SummaryViewHolder(inflate(inflater, R.layout.item_content_summary, parent), listener);
            case 1014:
            case 1016:
                return new FileViewHolder(inflate(inflater, R.layout.item_content_file, parent), listener);
            default:
                // Unknown types, -1 included, get a bare View so a holder can still be created.
                return new EmptyViewHolder(new View(parent.getContext()), listener);
        }
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(context, beanAt(position));
    }

    /** The header of the group shown at this position, with the group's index. */
    public Observable<Pair<ContentBean, Integer>> getSection(int position) {
        // The lookup uses the data current at subscription; an out-of-range position reaches the
        // subscriber as onError instead of throwing here.
        return Observable.fromCallable(() -> {
            int groupIndex = positions.get(position).groupIndex;
            return new Pair<>(groups.get(groupIndex).header, groupIndex);
        });
    }

    public Observable<Pair<ContentBean, Integer>> getGroupItem(int position) {
        return getSection(position);
    }

    public Observable<Pair<ContentBean, Integer>> loadDetails(int position) {
        return getSection(position);
    }

    /** The row shown at this position. */
    public Observable<ContentBean> getItem(int position) {
        // fromCallable in RxJava 2 does not emit null, so a missing bean reaches the subscriber as
        // a NullPointerException through onError.
        return Observable.fromCallable(() -> beanAt(position));
    }

    public Observable<ContentBean> getItemSource(int position) {
        return getItem(position);
    }

    public Observable<ContentBean> loadItem(int position) {
        return getItem(position);
    }
}
