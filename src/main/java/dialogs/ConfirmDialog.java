/*
 * Transfer dialog whose message and buttons are set in show, so they are rebuilt on every show.
 * The positive button forwards to the public listener with this dialog and code 1002, not the
 * standard button id. The negative button only dismisses.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/** Asks before leaving a transfer that is still running; "exit" reports 1002 to the listener. */
public class ConfirmDialog extends TransferDialog {
    public DialogInterface.OnClickListener listener;

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        setMessage(getContext().getString(R.string.ap_exit_confirm_msg));
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.ap_exit), (d, which) -> {
            // With no listener set, exit only closes the dialog, as AlertDialog buttons dismiss by
            // default.
            if (listener != null) {
                listener.onClick(this, 1002);
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.ap_cancel), (d, which) -> dismiss());
        super.show();
    }
}
