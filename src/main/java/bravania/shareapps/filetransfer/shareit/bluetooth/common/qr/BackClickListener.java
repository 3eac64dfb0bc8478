package bravania.shareapps.filetransfer.shareit.bluetooth.common.qr;

import binding.ClickListener;

import android.view.View;

public final class BackClickListener extends ClickListener {
    public final QRScanActivity activity;

    public BackClickListener(QRScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.back();
    }
}
