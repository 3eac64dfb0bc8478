/*
 * Emits one sorted snapshot of the scanned apps in App.pendingList and then completes. System apps
 * are left out unless a stored preference says to include them. Each kept bean enters the snapshot
 * through its copy method rather than as the shared instance.
 */
package app.applist;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import app.filetransfer.util.PrefsUtil;

import app.core.AppContextHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import sorting.AppComparator;
import strings.StringDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisibleAppsLoader implements ObservableOnSubscribe<List<AppItemBean>> {
   @Override
   public final void subscribe(ObservableEmitter<List<AppItemBean>> callback) {
      // When this preference reads true, system apps are kept in the snapshot.
      boolean includeSystemApps = PrefsUtil.getInstance(AppContextHolder.context).getBoolean(StringDecoder.decode("RGgldw5zC3MhZTVfJXBw", "cD7JQrYE"));
      ArrayList list = new ArrayList<>();
      ArrayList pendingApps = App.pendingList;
      // A null or empty pending list emits an empty list, still followed by completion.
      if (pendingApps != null && !pendingApps.isEmpty()) {
         int size = pendingApps.size();
         for(int i = 0; i < size; ++i) {
            AppItemBean bean = (AppItemBean)pendingApps.get(i);
            if (bean != null && (includeSystemApps || !bean.isSystemApp())) {
               list.add(bean.copy());
            }
         }
      }

      // The order comes from AppComparator constructed with 1.
      Collections.sort(list, new AppComparator(1));
      callback.onNext(list);
      callback.onComplete();
   }
}
