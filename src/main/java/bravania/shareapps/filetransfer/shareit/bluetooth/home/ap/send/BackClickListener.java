package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class BackClickListener extends DebouncingOnClickListener {
    public final SendActivity activity;

    public BackClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.back();
    }
}
