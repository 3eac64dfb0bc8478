/*
 * Runs one of two static no-argument calls: mode 0 calls Cb.c, and any other mode calls s_2.e.
 */
package app.screen.capture;

import com.inmobi.media.Cb;

public final class StartupTask implements Runnable {
   public final int mode;

   public StartupTask(int mode) {
      this.mode = mode;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            Cb.c();
            return;
         }
         default: {
            com.inmobi.media.s_2.e();
         }
      }
   }
}
