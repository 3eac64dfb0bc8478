/*
 * Transfer dialog that shows, on every show, the bytes done and the total as sizes formatted for
 * the device locale. Its OK button forwards code 1002 to the listener.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/** Shown when the peer has left: how much went over; "OK" reports 1002 to the listener. */
public class ShareDialog extends TransferDialog {
    public DialogInterface.OnClickListener listener;
    public Activity host;
    /**
     * Both counts are read only in show, so they must be set before it. Left at 0, they appear as
     * zero sizes.
     */
    public long totalBytes;
    public long bytesDone;

    public ShareDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        setMessage(getContext().getString(R.string.ap_peer_left_msg,
                android.text.format.Formatter.formatFileSize(getContext(), bytesDone),
                android.text.format.Formatter.formatFileSize(getContext(), totalBytes)));
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.ap_ok), (d, which) -> {
            if (listener != null) {
                listener.onClick(this, 1002);
            }
        });
        super.show();
    }
}
