/*
 * Dialog click listener that forwards the stored origin and geolocation permission callback,
 * together with the dialog and the clicked button, to Xb.b. Field assignment order in the
 * constructor has no effect.
 */
package app.screen.capture;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeolocationDenyClickListener implements DialogInterface.OnClickListener {
   public final String origin;
   public final GeolocationPermissions.Callback callback;

   public GeolocationDenyClickListener(String origin, GeolocationPermissions.Callback callback) {
      this.callback = callback;
      this.origin = origin;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Xb.b(this.callback, this.origin, dialog, which);
   }
}
