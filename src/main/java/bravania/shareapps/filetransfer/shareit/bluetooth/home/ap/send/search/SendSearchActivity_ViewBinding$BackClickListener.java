package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class SendSearchActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final SendSearchActivity activity;

    public SendSearchActivity_ViewBinding$BackClickListener(SendSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.back();
    }
}
