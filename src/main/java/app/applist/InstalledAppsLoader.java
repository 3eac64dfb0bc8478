/*
 * Scans the installed packages when subscribed, turning each one into an app item in the shared
 * App.pendingList and posting a progress event per package. It then posts update and completion
 * events and completes the emitter without emitting any list. The owner's lock serialises scans,
 * and the owner's loading flag is true for the duration of the scan. App.isScanning is set to true
 * before the loop.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageInfo;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import org.greenrobot.eventbus.EventBus;
import analytics.Analytics;
import app.core.AppContextHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import events.AppsUpdatedEvent;
import events.ScanCompletedEvent;
import progress.ScanProgressEvent;
import strings.StringDecoder;
import java.util.ArrayList;
import java.util.List;

public final class InstalledAppsLoader implements ObservableOnSubscribe<List<AppItemBean>> {
   public final AppListLoader owner;

   public InstalledAppsLoader(AppListLoader owner) {
      this.owner = owner;
   }

   @Override
   public final void subscribe(ObservableEmitter<List<AppItemBean>> callback) {
      // This is set before the lock is taken, so it already reads true while a scan waits for one
      // that is still running.
      this.owner.loading = true;
      synchronized(this.owner.lock) {
         try {
            try {
               long scanStartTime = System.currentTimeMillis();
               Context appContext = AppContextHolder.context;
               String scanEventKey = StringDecoder.decode("FmNUZUtzZ3MUYytlIXM=", "JdXvShXB");
               StringBuilder scanDurationParam = new StringBuilder();
               long scanDuration = System.currentTimeMillis() - scanStartTime;
               // Integer division truncates the elapsed milliseconds to whole seconds, so 1999 ms
               // is logged as 1.
               scanDurationParam.append(scanDuration / 1000L);
               String scanDurationString = scanDurationParam.toString();
               Analytics.logEvent(AppContextHolder.context, scanEventKey, scanDurationString);

               // 4096 is PackageManager.GET_PERMISSIONS, so each PackageInfo also carries the
               // package's requested permissions.
               List<PackageInfo> packageInfoList = AppContextHolder.context.getPackageManager().getInstalledPackages(4096);
               // Copying into a fresh list lets a null or empty result fall through to a loop that
               // runs zero times.
               ArrayList copiedList = new ArrayList();
               if (packageInfoList != null && !packageInfoList.isEmpty()) {
                  copiedList.addAll(packageInfoList);
               }

               int maxProgress = copiedList.size();
               if (App.pendingList == null) {
                  App.pendingList = new ArrayList<>();
               }

               // The shared list is reused and cleared rather than replaced, so it fills item by
               // item during the scan.
               App.pendingList.clear();
               App.isScanning = true;
               int count = copiedList.size();
               int progress = 0;

               for(int index = 0; index < count; ++index) {
                  PackageInfo info = (PackageInfo)copiedList.get(index);
                  // Progress counts every package, including null infos and packages that yield no
                  // item, so the last event always has progress equal to total. Example: 120
                  // packages give events 1/120 through 120/120.
                  ++progress;
                  if (info != null) {
                     AppItemBean bean = AppListLoader.createAppItem(this.owner, info);
                     if (bean != null) {
                        App.pendingList.add(bean);
                     }
                  }

                  ScanProgressEvent event = new ScanProgressEvent();
                  event.progress = progress;
                  event.total = maxProgress;
                  EventBus.getDefault().post(event);
               }
            } catch (Exception e) {
            }

            // This is reached even when the scan threw, because the inner catch swallows the
            // exception. The outer catch only covers failures while posting.
            EventBus.getDefault().post(new AppsUpdatedEvent());
            EventBus.getDefault().post(new ScanCompletedEvent());
         } catch (Exception e) {
         }
      }

      // This runs after the lock is released, whether or not scanning failed, and onComplete is
      // called without any onNext.
      this.owner.loading = false;
      callback.onComplete();
   }
}
