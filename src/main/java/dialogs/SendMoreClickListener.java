/*
 * Click listener that starts MainActivity from the given activity without finishing it, so the
 * current screen stays on the back stack. Clicks are ignored while the activity is destroyed or
 * finishing.
 */
package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

/** "Send more" on the send screen (kind 1): back to the home screen to pick more files; the session stays open. */
public final class SendMoreClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SendMoreClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
