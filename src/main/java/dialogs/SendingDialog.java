/*
 * Transfer dialog that sets its message and two buttons on every show and forwards both buttons to
 * the public listener. It uses its own codes, 1 for the positive button and 2 for the negative,
 * instead of the standard button ids. With no listener, either button only closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/** Shown when every file is done: "send more" reports 1, "exit" reports 2 to the listener. */
public class SendingDialog extends TransferDialog {
    public DialogInterface.OnClickListener listener;

    public SendingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        setMessage(getContext().getString(R.string.ap_all_done_msg));
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.ap_send_more), (d, which) -> {
            if (listener != null) {
                listener.onClick(this, 1);
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.ap_exit), (d, which) -> {
            if (listener != null) {
                listener.onClick(this, 2);
            }
        });
        super.show();
    }
}
