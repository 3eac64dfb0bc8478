/*
 * Click listener that shares plain text through a system chooser titled with the app name. The
 * text is the app name plus a store link built from the package name.
 */
package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/** "Share" on the transfer screens (kind 1): shares this app's store page through the system share sheet. */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ShareClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the activity is destroyed or finishing start nothing.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Any failure to start the chooser is printed and dropped, and the screen stays as it was.
        try {
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
