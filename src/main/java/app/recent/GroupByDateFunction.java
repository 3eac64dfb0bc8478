/*
 * Turns a flat list of app item beans into expandable groups keyed by date for the recent list.
 * Items with a positive date are bucketed in a HashMap by an English-locale formatted string of
 * that date. Each bucket becomes a ContentGroup whose items start with a summary row (style 1013)
 * carrying the count and formatted total size, followed by one row per item. The header label is
 * then reformatted in the app's current locale from the first item. Finally the groups are sorted
 * with GroupComparator(2), because HashMap iteration order is arbitrary.
 */
package app.recent;

import android.content.Context;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.base.ContentGroup;
import app.filetransfer.util.AppUtils;
import app.filetransfer.util.LanguageUtil;
import app.core.AppContextHolder;
import comparators.GroupComparator;
import io.reactivex.functions.Function;
import strings.StringDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Groups a list of {@code AppItemBean} objects by their formatted share date.
 *
 * The result is a {@code List<ContentGroup<ContentBean, ContentBean>>} where each
 * {@link ContentGroup} holds the items that share one formatted date.
 *
 * <p>Group structure:</p>
 * <ul>
 *     <li>Group header → 1 {@link ContentBean}</li>
 *     <li>Group content → 1 summary {@link ContentBean} followed by the item {@link ContentBean}s</li>
 * </ul>
 */
public final class GroupByDateFunction implements Function<Object, Object> {

    /**
     * Used only to resolve the file count strings, which differ for one file and for several.
     */
    public final Context context;
    /**
     * Copied onto every item row as its recent category.
     */
    public final int category;

    /**
     * The helper argument is accepted but not stored.
     */
    public GroupByDateFunction(RecentHelper viewModel, Context context, int category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public Object apply(Object o) {
        List<AppItemBean> beans = (List<AppItemBean>) o;

        /* ------------------------------------------------------------------
         * Step 1: group items by formatted share date
         * ------------------------------------------------------------------ */
        HashMap<String, List<AppItemBean>> grouped = new HashMap<>();

        int size = beans.size();
        for (int i = 0; i < size; i++) {
            AppItemBean item = beans.get(i);
            // A null bean or a date of zero or below drops the item entirely, so it appears in no
            // group and adds nothing to any total.
            if (item == null || item.getBravaNiaDate() <= 0L) continue;

            // The English locale keeps the grouping key the same whatever the user's language; the
            // label that is displayed is rebuilt later in step 2.
            String date = new SimpleDateFormat(
                    StringDecoder.decode("U2QcTTovIXkseXhIDDoZbVVzcw==","yj73wXQw"),
                    Locale.ENGLISH
            ).format(item.getBravaNiaDate());

            if (grouped.containsKey(date)) {
                List<AppItemBean> list = grouped.get(date);
                if (list != null) {
                    list.add(item);
                }
            } else {
                List<AppItemBean> list = new ArrayList<>();
                list.add(item);
                grouped.put(date, list);
            }
        }

        /* ------------------------------------------------------------------
         * Step 2: convert each date group into ContentGroup
         * ------------------------------------------------------------------ */
        List<ContentGroup<ContentBean, ContentBean>> groups = new ArrayList<>();

        // Groups come out of this loop in undefined order until the final sort.
        for (Map.Entry<String, List<AppItemBean>> entry : grouped.entrySet()) {

            ContentGroup<ContentBean, ContentBean> group = new ContentGroup<>();
            group.expanded = true;

            /* ------------------------------
             * Group header
             * ------------------------------ */
            ContentBean header = new ContentBean();
            // A new random id is made on every call, so header ids change each time the list is
            // rebuilt.
            header.groupId = UUID.randomUUID().toString();
            header.groupContent = entry.getKey();
            header.contentStyle = 1012;
            header.showExpandMore = true;
            header.isExpandMore = true;
            group.header = header;

            // Buckets from step 1 always hold at least one item, so this skip does not trigger for
            // them; if it did, the header built above would be discarded.
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;

            /* ------------------------------
             * Group content
             * ------------------------------ */
            ArrayList<ContentBean> contentBeans = new ArrayList<>();

                /* summary header */
            ContentBean summary = new ContentBean();
            summary.contentStyle = 1013;

            // Example: a bucket of 3 items formats file_number with "3", while a bucket of 1
            // formats file_num with "1".
            int fileCount = Math.max(entry.getValue().size(), 0);
            summary.fileNumbers = fileCount > 1
                    ? context.getString(R.string.file_number, String.valueOf(fileCount))
                    : context.getString(R.string.file_num, String.valueOf(fileCount));

            // Equals the bucket size, since null beans were already filtered out in step 1.
            summary.transferNumber = entry.getValue().size();
            contentBeans.add(summary);

                /* calculate total size */
            long totalSize = 0L;
            List<AppItemBean> items = entry.getValue();
            int itemCount = items.size();

            for (int i = 0; i < itemCount; i++) {
                AppItemBean bean = items.get(i);
                if (bean != null) {
                    // Sizes are summed as a long before formatting; for example, 1500 + 2500
                    // passes 4000 to formatSize.
                    totalSize += bean.getContentSize();
                }
            }

            summary.totalSize = AppUtils.formatSize(totalSize);

                /* convert beans to ContentBean */
            for (int i = 0; i < itemCount; i++) {
                AppItemBean bean = items.get(i);
                if (bean == null) continue;

                ContentBean cb = bean.toContentBean();
                cb.recentCategory = category;

                // last item style
                cb.contentStyle =
                        (i == itemCount - 1) ? 1016 : 1014;

                contentBeans.add(cb);
            }

                /* skip empty groups */
            if (contentBeans.isEmpty()) continue;

                /* update group header from the first item after the summary */
            ContentBean source = contentBeans.get(1);

            // Index 1 is the first item row, because index 0 is always the summary added above.
            header.imgPath = source.info().getImgPath();
            header.updateInfo(source.info());
            // Stored in seconds, truncated from the millisecond date; for example, 1700000000123
            // ms becomes 1700000000.
            header.contentDate =
                    (int) (source.info().getBravaNiaDate() / 1000L);

            Calendar.getInstance().setTimeInMillis(source.info().getBravaNiaDate());

            // Replaces the English grouping key with a label formatted in the app's current
            // locale. The pattern decoded here is separate from the one used for the key.
            header.groupContent = new SimpleDateFormat(
                    StringDecoder.decode("E2QYTXUvQXkYeWhIGjoCbVZzcw==", "wma0A4ik"),
                    LanguageUtil.Companion.getCurrentLocale(AppContextHolder.context)
            ).format(source.info().getBravaNiaDate());

            // Counts the summary row too, so a bucket of 3 items gives 4.
            header.contentNumber = contentBeans.size();
            group.items = contentBeans;

            groups.add(group);
        }

        /* ------------------------------------------------------------------
         * Step 3: sort groups
         * ------------------------------------------------------------------ */
        Collections.sort(groups, new GroupComparator(2));

        return groups;
    }
}
