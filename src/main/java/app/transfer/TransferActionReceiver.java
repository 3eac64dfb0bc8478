/*
 * Reacts to one screen's transfer broadcasts according to the kind the registering screen passes
 * in. Broadcasts that arrive after the screen is finishing or destroyed are dropped. Kind 0 stores
 * the sender's data in the AppAction singleton before it opens ReceiveActivity, so the next screen
 * can read it there. Kind 1 only shows a dialog.
 */
package app.transfer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.action.AppAction;
import app.download.ParcelableData;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.CreateHotspotActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import strings.StringDecoder;

/**
 * Local broadcasts of the transfer for a screen.
 * Kind 0 (CreateHotspotActivity): the handshake brought the sender's info (ParcelableData) - keep it as the
 * connected peer, keep the hotspot and servers running, and open the receive screen.
 * Kind 1 (SendActivity): the receiver reported that it has no room for the files - tell the user.
 */
public final class TransferActionReceiver extends BroadcastReceiver {
    public final Activity activity;
    public final int kind;

    public TransferActionReceiver(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0: {
                // If the extra is missing or of another type, the instanceof test below fails and
                // the broadcast is ignored, leaving the screen where it is.
                Parcelable extra = intent.getParcelableExtra(StringDecoder.decode("", ""));
                if (!(extra instanceof ParcelableData)) {
                    return;
                }
                AppAction.getInstance().value = (ParcelableData) extra;
                // Kind 0 must be registered by a CreateHotspotActivity, because any other activity
                // makes this cast throw.
                CreateHotspotActivity hotspotActivity = (CreateHotspotActivity) activity;
                // Set before finish() so the flag is already raised when the hotspot screen's own
                // teardown runs.
                hotspotActivity.keepServiceAlive = true;
                hotspotActivity.startActivity(new Intent(hotspotActivity, ReceiveActivity.class));
                hotspotActivity.finish();
                break;
            }
            case 1:
                // The message comes from resources. The OK button has no listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.ap_peer_no_space)
                        .setPositiveButton(R.string.ap_ok, null)
                        .show();
                break;
            default:
                break;
        }
    }
}
