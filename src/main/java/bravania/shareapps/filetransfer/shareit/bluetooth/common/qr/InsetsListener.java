package bravania.shareapps.filetransfer.shareit.bluetooth.common.qr;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final QRScanActivity activity;

    public InsetsListener(QRScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        String resultExtra = QRScanActivity.RESULT_EXTRA;
        QRScanActivity activity = this.activity;
        // 135: system bars together with the display cutout
        Insets systemBars = insets.getInsets(135);
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) activity.mBackContainer.getLayoutParams();
        lp1.topMargin = systemBars.top;
        activity.mBackContainer.setLayoutParams(lp1);
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) activity.mReminderTv.getLayoutParams();
        lp2.bottomMargin = systemBars.bottom;
        activity.mReminderTv.setLayoutParams(lp2);
        return insets;
    }
}
