/*
 * Wraps one of two static calls as a Runnable, chosen by which constructor built it. Mode 0 passes
 * target, argument and flag to kc.a, and mode 1 passes them to x2_2.c. The fields are typed Object
 * and cast back in run.
 */
package app.screen.capture;

import com.inmobi.media.Cc;
import com.inmobi.media.kc;
import com.inmobi.media.lc;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5;

public final class DelayedDispatchTask implements Runnable {
   public final int mode;
   public final Object target;
   public final Object argument;
   public final boolean flag;

   public DelayedDispatchTask(lc target, Cc argument, boolean flag) {
      this.mode = 0;
      this.target = target;
      this.argument = argument;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            kc.a((lc) this.target, (Cc) this.argument, this.flag);
            return;
         }
         default: {
            x2_2.c((String) this.target, this.flag, (z5) this.argument);
            return;
         }
      }
   }

   /**
    * The argument order differs from the other constructor: the string target comes first and the
    * flag second, matching the x2_2.c call.
    */
   public DelayedDispatchTask(String target, boolean flag, z5 argument) {
      this.mode = 1;
      this.target = target;
      this.flag = flag;
      this.argument = argument;
   }
}
