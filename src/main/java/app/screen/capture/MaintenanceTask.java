/*
 * Runs one static no-argument call picked by mode. Values 0, 1 and 2 each select their own helper,
 * and any other value, negative ones included, takes the default branch.
 */
package app.screen.capture;

import com.inmobi.media.D5_2;
import com.inmobi.media.L3_2;
import com.inmobi.media.oe;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class MaintenanceTask implements Runnable {
   public final int mode;

   public MaintenanceTask(int mode) {
      this.mode = mode;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            D5_2.c();
            return;
         }
         case 1: {
            L3_2.L();
            return;
         }
         case 2: {
            oe.b();
            return;
         }
         default: {
            InMobiUnifiedIdService.a();
         }
      }
   }
}
