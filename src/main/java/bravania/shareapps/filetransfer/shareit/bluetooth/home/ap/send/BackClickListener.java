package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send;

import app.binding.ClickListener;

import android.view.View;

public final class BackClickListener extends ClickListener {
    public final SendActivity activity;

    public BackClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.back();
    }
}
