/*
 * Dialog listener that first tries a named Settings component, then the general wireless settings
 * action, and stops silently if both fail.
 */
package app.transfer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "Open settings" on the hotspot dialog: shows the system's tethering (hotspot) settings. */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // Starting a named component throws on devices whose settings app lacks it, and the catch
        // below then tries the fallback.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                // A failure of the fallback is ignored too, so the click can end with nothing
                // opened and no message.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (Exception ignored) {
            }
        }
    }
}
