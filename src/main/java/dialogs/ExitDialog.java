/*
 * Non-cancelable transfer dialog whose OK button calls stopTransfer with an empty argument on the
 * receive activity in the public listener field. The constructor does not fill that field, so it
 * must be assigned before OK is pressed. While it is null, destroyed or finishing, OK only closes
 * the dialog.
 */
package dialogs;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

/** Receive screen: the sender is gone; "OK" ends the session (ReceiveActivity.stopTransfer). */
public class ExitDialog extends TransferDialog {
    public ReceiveActivity listener;

    public ExitDialog(ReceiveActivity activity) {
        super(activity);
    }

    @Override
    public void show() {
        setMessage(getContext().getString(R.string.ap_peer_left_short_msg));
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.ap_ok), (d, which) -> {
            if (listener != null && !listener.isDestroyed() && !listener.isFinishing()) {
                listener.stopTransfer("");
            }
        });
        super.show();
    }
}
