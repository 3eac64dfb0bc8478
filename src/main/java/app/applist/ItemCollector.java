/*
 * Turns the flat picture list into folder groups for the Photos tab. Rows are bucketed by the
 * directory part of their image path, in first-seen order. Each bucket becomes a ContentGroup of
 * ContentBean children under a header built from its first row, and the groups are then sorted
 * with GroupComparator(1). As an RxJava Function it fits a map step: it takes and returns plain
 * Object and casts inside.
 */
package app.applist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.base.ContentGroup;
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import comparators.GroupComparator;
import install.ApkInstallHelper;
import io.reactivex.functions.Function;

/** Groups pictures by the folder that holds them; a header carries the folder name, its cover and count. */
public final class ItemCollector implements Function<Object, Object> {
    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object obj) {
        List<AppItemBean> list = (List<AppItemBean>) obj;
        Map<String, List<AppItemBean>> byFolder = new LinkedHashMap<>();
        for (AppItemBean bean : list) {
            if (bean == null) {
                continue;
            }
            String path = bean.getImgPath();
            int slash = path.lastIndexOf('/');
            // Requiring slash > 0 means a path like /a.jpg (slash at 0), or one with no slash, is
            // keyed on the whole path. Example: /sdcard/DCIM/Camera/a.jpg is keyed on
            // /sdcard/DCIM/Camera.
            String folder = slash > 0 ? path.substring(0, slash) : path;
            List<AppItemBean> items = byFolder.get(folder);
            if (items == null) {
                items = new ArrayList<>();
                byFolder.put(folder, items);
            }
            items.add(bean);
        }
        List<ContentGroup<ContentBean, ContentBean>> result = new ArrayList<>();
        for (Map.Entry<String, List<AppItemBean>> entry : byFolder.entrySet()) {
            ContentGroup<ContentBean, ContentBean> group = new ContentGroup<>();
            ArrayList<ContentBean> children = new ArrayList<>();
            // Starts true and any unselected child clears it, so the header is checked only when
            // every picture in the folder is.
            boolean allSelected = true;
            for (AppItemBean bean : entry.getValue()) {
                ContentBean child = bean.toContentBean();
                child.selected = ApkInstallHelper.isSelected(bean, App.appItems);
                allSelected &= child.selected;
                children.add(child);
            }
            // Every bucket has at least one row, since it is created when its first row is added.
            // When the input is newest first, as the loader returns it, this row is the folder's
            // newest picture and gives the cover and date.
            AppItemBean first = entry.getValue().get(0);
            ContentBean header = new ContentBean(first);
            // A fresh random id is made on every grouping, so ids do not carry over between loads.
            header.groupId = UUID.randomUUID().toString();
            String folder = entry.getKey();
            int slash = folder.lastIndexOf('/');
            // Takes the last segment of the folder: /sdcard/DCIM/Camera becomes Camera.
            header.groupContent = TextUtils.isEmpty(folder) ? "" : folder.substring(slash + 1);
            header.imgPath = first.getImgPath();
            // getDate is in milliseconds, and the header stores seconds.
            header.contentDate = (int) (first.getDate() / 1000L);
            header.contentNumber = children.size();
            header.selected = allSelected;
            group.header = header;
            group.items = children;
            result.add(group);
        }
        Collections.sort(result, new GroupComparator(1));
        return result;
    }
}
