package bravania.shareapps.filetransfer.shareit.bluetooth.common.qr;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class BackClickListener extends DebouncingOnClickListener {
    public final QRScanActivity activity;

    public BackClickListener(QRScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.back();
    }
}
