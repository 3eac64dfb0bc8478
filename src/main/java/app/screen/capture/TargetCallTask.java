/*
 * Calls one of two static methods with the stored target: l9_2.c for mode 0 and l9_2.e for any
 * other mode.
 */
package app.screen.capture;

import com.inmobi.media.l9_2;

public final class TargetCallTask implements Runnable {
   public final int mode;
   public final l9_2 target;

   public TargetCallTask(l9_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            l9_2.c(target);
            return;
         }
         default: {
            l9_2.e(target);
         }
      }
   }
}
