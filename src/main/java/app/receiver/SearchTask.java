package app.receiver;

import android.content.Intent;
import android.os.Handler;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;
import model.FormState;

public abstract class SearchTask implements Runnable {
    public static final String BROADCAST_ACTION;
    public static final String BROADCAST_EXTRA;
    public SendSearchActivity activity;
    public Handler timeoutHandler;
    public Handler scanHandler;

    static {

        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        BROADCAST_ACTION = StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        BROADCAST_EXTRA = StringDecoder.decode("", "");
    }

    public SendSearchActivity searchActivity;

    public abstract void onPeerFound(FormState formState);

    public void cancelPending() {
        this.scanHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        cancelPending();
        this.timeoutHandler.removeCallbacksAndMessages(null);
        if (this.searchActivity != null) {
            this.searchActivity.showContent();
        }
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent(BROADCAST_ACTION).putExtra(BROADCAST_EXTRA, -19));
    }

    public abstract void restartSearch();
}
