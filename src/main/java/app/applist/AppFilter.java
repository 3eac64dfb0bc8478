/*
 * Filters a list of app items as an RxJava mapping step and then trims the global cached list
 * App.appItems to match. After pruning the input list, it drops each cached item of this filter's
 * content type whose id no longer appears in the filtered list. When anything is dropped, it posts
 * two refresh events. The input list is changed in place and returned, and for type 3 it is also
 * published on the owner.
 */
package app.applist;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import events.ItemsRemovedEvent;
import events.PhotoRefreshEvent;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppFilter implements io.reactivex.functions.Function<Object, Object> {
   public final AppListLoader owner;
   public final int contentType;

   public AppFilter(AppListLoader owner, int contentType) {
      this.owner = owner;
      this.contentType = contentType;
   }

   @Override
   public final Object apply(Object items) {
      // The cast is unchecked, and the list must be mutable because entries are removed through
      // its iterator.
      List<AppItemBean> filteredItems = (List)items;
      Iterator<AppItemBean> iterator = filteredItems.iterator();

      // Null entries and hidden ids are dropped from the list
      scan:
      while(true) {
         AppItemBean bean;
         do {
            if (!iterator.hasNext()) {
               ArrayList<AppItemBean> cachedItems = App.appItems;
               // A null or empty cache skips the sync entirely, so no events are posted.
               boolean hasCachedItems = cachedItems != null && !cachedItems.isEmpty();
               int targetType = this.contentType;
               boolean hasRemovedItems = false;
               if (hasCachedItems) {
                  Iterator<AppItemBean> cacheIterator = cachedItems.iterator();

                  outer:
                  while(cacheIterator.hasNext()) {
                     bean = (AppItemBean)cacheIterator.next();
                     // Only cached items of this content type are compared. Null cached entries
                     // and items of other types stay.
                     if (bean != null && bean.getContentItemType() == targetType) {
                        Iterator<AppItemBean> filteredIterator = filteredItems.iterator();

                        while(true) {
                           // Reaching the end of the filtered list without a match means the id is
                           // gone. Removal goes through the cache iterator, which avoids
                           // ConcurrentModificationException. Example: the cache holds ids a and b
                           // of type 3 and the filtered list holds only a, so b is removed and
                           // both events are posted once.
                           if (!filteredIterator.hasNext()) {
                              hasRemovedItems = true;
                              cacheIterator.remove();
                              break;
                           }

                           AppItemBean filteredItem = (AppItemBean)filteredIterator.next();
                           // TextUtils.equals also treats two null ids as equal. A match moves on
                           // to the next cached item, so the current one is kept.
                           if (TextUtils.equals(filteredItem.getId(), bean.getId())) {
                              continue outer;
                           }
                        }
                     }
                  }

                  if (hasRemovedItems) {
                     EventBus.getDefault().post(new PhotoRefreshEvent());
                     EventBus.getDefault().post(new ItemsRemovedEvent());
                  }
               }

               // Only content type 3 publishes the filtered list to owner.apps.
               if (targetType == 3) {
                  this.owner.apps = filteredItems;
               }
               break scan;
            }

            bean = (AppItemBean)iterator.next();
         } while(bean != null && !this.owner.hiddenIds.contains(bean.getId()));

         iterator.remove();
      }

      return filteredItems;
   }
}
