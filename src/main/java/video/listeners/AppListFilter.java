package video.listeners;

import android.os.Build;
import android.text.TextUtils;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.applist.AppListLoader;
import app.base.ContentGroup;

import install.ApkInstallHelper;

import strings.StringDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class AppListFilter implements io.reactivex.functions.Function<Object, Object> {
    public final int mode;
    public AppListLoader appFilter;

    public AppListFilter() {
        this.mode = 0;
    }

    @Override
    public Object apply(Object obj) {
        ArrayList arrayList = null;
        // mode 1 filters the list by source directory; any other mode wraps the items in one group
        switch (this.mode) {
            default:
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    arrayList = new ArrayList();
                    ContentGroup contentGroup = new ContentGroup<>();
                    contentGroup.expanded = true;
                    contentGroup.selectable = false;
                    ContentBean contentBean = new ContentBean();
                    contentBean.groupId = UUID.randomUUID().toString();
                    contentBean.groupContent = "";
                    contentGroup.header = contentBean;
                    this.appFilter.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    if (!list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            AppItemBean appItemBean = (AppItemBean) list.get(i);
                            if (appItemBean != null) {
                                ContentBean contentItem = appItemBean.toContentBean();
                                contentItem.selected = ApkInstallHelper.isSelected(appItemBean, App.appItems);
                                arrayList2.add(contentItem);
                            }
                        }
                    }
                    contentGroup.items = arrayList2;
                    arrayList.add(contentGroup);
                }
                break;
            case 1:
                List list2 = (List) obj;
                ArrayList arrayList3 = new ArrayList(list2);
                Iterator it = arrayList3.iterator();
                loop1: while (it.hasNext()) {
                    AppItemBean appItemBean2 = (AppItemBean) it.next();
                    if (appItemBean2 != null && !TextUtils.isEmpty(appItemBean2.getSourceDir())) {
                        String sourceDir = appItemBean2.getSourceDir();
                        this.appFilter.getClass();
                        if (!TextUtils.isEmpty(sourceDir)) {
                            String[] strArr = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                            if (Build.MANUFACTURER.toLowerCase(Locale.getDefault()).equals(StringDecoder.decode("", ""))) {
                                strArr = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                            }
                            String directory = sourceDir;
                            int lastSlash = directory.lastIndexOf(StringDecoder.decode("", ""));
                            if (lastSlash > 0) {
                                directory = directory.substring(0, lastSlash);
                            }
                            for (String str : strArr) {
                                if (directory.toUpperCase().indexOf(str.toUpperCase()) > 0) {
                                    continue loop1;
                                }
                            }
                        }
                        it.remove();
                    }
                }
                return arrayList3;
        }
        return arrayList;
    }

    public AppListFilter(AppListLoader appFilter, int mode) {
        this.mode = mode;
        this.appFilter = appFilter;
    }
}
