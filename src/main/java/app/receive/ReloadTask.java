/*
 * A Runnable that starts ReceiveActivity again from the given activity, only when kind is 5 and
 * the target is a ReceiveActivity; any other combination does nothing.
 */
package app.receive;

import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

/** Kind 5: the app came back to the front - bring the receive screen back (same as SendActivity's restart receiver). */
public final class ReloadTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReloadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The instanceof test also rejects a null target, since instanceof is false for null.
        if (kind == 5 && target instanceof ReceiveActivity) {
            ReceiveActivity activity = (ReceiveActivity) target;
            activity.startActivity(new Intent(activity, ReceiveActivity.class));
        }
    }
}
