/*
 * Runs one of two static actions by mode: 0 calls te.f, and any other mode reads a static field of
 * the receiver class.
 */
package app.screen.capture;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.te;

public final class SchedulerTask implements Runnable {
   public final int mode;

   public SchedulerTask(int mode) {
      this.mode = mode;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            te.f();
            return;
         }
         default: {
            // Reading the field makes sure the receiver class is loaded
            int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
         }
      }
   }
}
