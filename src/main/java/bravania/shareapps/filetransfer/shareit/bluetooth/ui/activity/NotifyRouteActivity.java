/*
 * Handles a tap on a transfer notification and closes itself at once, so the user lands on
 * whichever screen of the app was already open.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target of the transfer notifications: brings the app's current screen (the transfer in progress)
 * to the front; when the app has no screen left, it starts the app from its launcher entry.
 */
public class NotifyRouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being the task root means no screen of the app is stacked below this one. Only then is
        // the launcher entry started; a null launch intent starts nothing.
        if (isTaskRoot()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
        }
        finish();
    }
}
