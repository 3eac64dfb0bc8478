package bravania.shareapps.filetransfer.shareit.bluetooth.common.qr;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import butterknife.Unbinder;

import strings.StringDecoder;
public class QRScanActivity_ViewBinding implements Unbinder {
    public QRScanActivity target;
    public View clickView;

    public QRScanActivity_ViewBinding(QRScanActivity target, View view) {
        this.target = target;
        target.mReminderTv = Utils.findRequiredViewAsType(view, R.id.reminder_tv, StringDecoder.decode("", ""), TextView.class);
        String description = StringDecoder.decode("", "");
        target.mBackContainer = Utils.castView(Utils.findRequiredView(view, R.id.back_container, description), R.id.back_container, description, ViewGroup.class);

        View v = Utils.findRequiredView(view, R.id.back, StringDecoder.decode("", ""));
        this.clickView = v;
        v.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public final void unbind() {
        QRScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else {
            this.target = null;
            target.mReminderTv = null;
            target.mBackContainer = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}
