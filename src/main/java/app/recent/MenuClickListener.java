package app.recent;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import app.helpers.EventTracker;
import app.core.AppContextHolder;
import events.EventLogger;
import install.ApkInstallHelper;
import prompts.PromptDialog;

import strings.StringDecoder;
/**
 * Handles picks from the app action dialog: 1003 deletes, 1002 requests storage in mode 2, and
 * 1001 shares.
 */
public final class MenuClickListener implements DialogInterface.OnClickListener {
    public final InfoDialogConsumer state;

    public MenuClickListener(InfoDialogConsumer state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemId) {

        InfoDialogConsumer state = this.state;
        RecentFragment recentFragment = state.recentFragment;

        // The position is copied from the dialog state first, because deleteItem and the
        // permission flows use selectedPosition.
        recentFragment.selectedPosition = state.position;
        switch (itemId) {

            case 1003: {
                recentFragment.deleteItem(recentFragment.selectedPosition);
                break;
            }

            case 1002: {
                recentFragment.mode = 2;
                recentFragment.requestStoragePermission();
                break;
            }

            case 1001: {

                /* ---------------- LOG EVENT ---------------- */
                EventTracker.logEvent(AppContextHolder.context, StringDecoder.decode("FmhXci1fFWVbZA==", "XYY1iZUI"));


                /* ---------------- DEBOUNCE ---------------- */
                long now = System.currentTimeMillis();
                // Clicks within 1000 ms of the previous one are dropped. The timestamp is updated
                // even on blocked clicks, so rapid tapping keeps extending the block.
                boolean isClickBlocked = Math.abs(now - EventLogger.lastClickTime) <= 1000L;
                EventLogger.lastClickTime = now;
                if (isClickBlocked) break;

                Activity activity = recentFragment.q();
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) break;

                // Sharing needs the presenter, so the click stops here when it is null.
                if (recentFragment.presenter == null) break;

                // When the notice is needed, mode 1 is deferred to ResetCallback on confirm;
                // otherwise it is set directly.
                if (ApkInstallHelper.shouldShowNotice(recentFragment.s())) {

                    String title = recentFragment.w(R.string.dialog_file_share);
                    String message = recentFragment.w(R.string.dialog_file_share_msg);
                    String positive = recentFragment.w(R.string.dialog_share);

                    /* Callback */
                    PromptDialog.Callback callback = new ResetCallback(recentFragment);

                    /* ---------------- Show Fragment ---------------- */
                    FragmentManager manager = recentFragment.r();
                    String tag = StringDecoder.decode("NHVEdFdtfGkAbCdnFHIOZwFlXXQ=", "PHbSDNdx");

                    PromptDialog dialog1 = new PromptDialog(0);

                    dialog1.title = title;
                    dialog1.message = message;
                    dialog1.callback = callback;
                    dialog1.positiveText = positive;

                    dialog1.i0(manager, tag);

                } else {
                    recentFragment.mode = 1;
                    recentFragment.requestStoragePermission();
                }
                break;
            }
        }
    }
}
