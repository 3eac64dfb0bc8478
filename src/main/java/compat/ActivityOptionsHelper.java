/*
 * Turns off sharing the launching app's identity with the activity these options start.
 */
package compat;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {

   public static void disableShareIdentity(ActivityOptions opts) {
      opts.setShareIdentityEnabled(false);
   }
}
