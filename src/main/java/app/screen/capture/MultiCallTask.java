/*
 * Runnable that carries a target and two arguments as plain Objects and dispatches on mode to one
 * of five static calls, each casting the fields back to the types it needs. Modes 0 to 3 are
 * explicit, and any other mode takes the last branch, which expects an interface, a JSONObject and
 * an Error. Nothing checks the types when the task is built, so a wrong pairing of mode and fields
 * surfaces only as ClassCastException inside run.
 */
package app.screen.capture;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.inmobi.media.D8_2;
import com.inmobi.media.J8_2;
import com.inmobi.media.ec;
import com.inmobi.media.l2_2;
import com.inmobi.media.m6;
import com.inmobi.media.r2_2;
import com.inmobi.media.v6_2;
import com.inmobi.media.ze;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public final class MultiCallTask implements Runnable {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object target;

   public MultiCallTask(Object target, Object first, Object second, int mode) {
      this.mode = mode;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            D8_2.a((D8_2) target, (J8_2) first, (ViewGroup) second);
            return;
         }
         case 1: {
            m6.a((m6) target, (ec) first, (Context) second);
            return;
         }
         case 2: {
            // In this mode the target is cast to l2_2 while first holds the r2_2 instance.
            r2_2.a((l2_2) target, (r2_2) first, (Handler) second);
            return;
         }
         case 3: {
            v6_2.f((v6_2) target, (String) first, (String) second);
            return;
         }
         default: {
            ze.b((InMobiUnifiedIdInterface) target, (JSONObject) first, (Error) second);
         }
      }
   }
}
