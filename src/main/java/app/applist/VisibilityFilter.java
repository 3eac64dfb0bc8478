/*
 * Sets each group's expanded flag and its header's expand flags from the single value given at
 * construction. It edits the groups in place and returns the same list, so it fits as an RxJava
 * map step after grouping.
 */
package app.applist;

import java.util.List;

import app.base.ContentGroup;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import io.reactivex.functions.Function;

/**
 * Applies the kept expand state to freshly grouped lists: expanded groups show their items, collapsed ones only
 * their header with a cover picture; every header offers the expand arrow.
 */
public final class VisibilityFilter implements Function<Object, Object> {
    public final boolean expanded;

    public VisibilityFilter(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object obj) {
        List<ContentGroup<ContentBean, ContentBean>> groups = (List<ContentGroup<ContentBean, ContentBean>>) obj;
        for (ContentGroup<ContentBean, ContentBean> group : groups) {
            // Null groups are skipped rather than failing the whole list.
            if (group == null) {
                continue;
            }
            group.expanded = expanded;
            if (group.header != null) {
                group.header.isExpandMore = expanded;
                group.header.showExpandMore = true;
                group.header.showHeaderCover = !expanded;
            }
        }
        return groups;
    }
}
