/*
 * Click listener that ends the send activity's session with an empty argument. It acts only while
 * the activity is neither destroyed nor finishing, so clicks arriving after teardown do nothing.
 */
package dialogs;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

/** "Complete" on the send screen (kind 2): ends the session (SendActivity.endSession). */
public final class CompleteClickListener implements View.OnClickListener {
    public final SendActivity activity;
    public final int kind;

    public CompleteClickListener(SendActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.endSession("");
        }
    }
}
