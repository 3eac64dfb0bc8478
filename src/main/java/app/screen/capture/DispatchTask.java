/*
 * Runnable that applies an int value to a target chosen by mode. Modes 0 and 1 call static helpers
 * with the target, and any other mode treats the target as a SideSheetBehavior and passes the
 * value to its z method with its view.
 */
package app.screen.capture;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.A_2;
import com.inmobi.media.G1_2;
import com.inmobi.media.m6;

public final class DispatchTask implements Runnable {
   public final int mode;
   public final int value;
   public final Object target;

   public DispatchTask(int value, G1_2 target) {
      this.mode = 0;
      this.value = value;
      this.target = target;
   }

   /**
    * The caller picks the mode here, so a mode that does not match the target's type fails with
    * ClassCastException only when run executes.
    */
   public DispatchTask(Object target, int value, int mode) {
      this.target = target;
      this.value = value;
      this.mode = mode;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            A_2.b(value, (G1_2) target);
            return;
         }
         case 1: {
            m6.a((m6) target, value);
            return;
         }
         default: {
            SideSheetBehavior behavior = (SideSheetBehavior) target;
            View view = (View) behavior.p.get();
            // When the reference yields no view, nothing is done.
            if (view != null) {
               behavior.z(view, value, false);
            }
         }
      }
   }
}
