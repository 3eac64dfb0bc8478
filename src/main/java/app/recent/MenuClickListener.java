/*
 * Routes a choice from the item action dialog. It first stores the consumer's position as the
 * fragment's selection. Choice 1003 deletes that item, and 1002 sets mode 2 and requests storage
 * permission. Choice 1001 logs an event and then passes a one-second debounce and lifecycle
 * checks. It then shows a two-button confirmation dialog when ApkInstallHelper reports another
 * version installed; otherwise it sets mode 1 and requests permission. Other item ids only update
 * the selection.
 */
package app.recent;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import analytics.Analytics;
import app.core.AppContextHolder;
import clicks.ClickGuard;
import common.TwoButtonDialog;
import install.ApkInstallHelper;

import strings.StringDecoder;
public final class MenuClickListener implements DialogInterface.OnClickListener {
    public final InfoDialogConsumer state;

    public MenuClickListener(InfoDialogConsumer state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemId) {

        InfoDialogConsumer state = this.state;
        RecentFragment recentFragment = state.recentFragment;

        // Set before the switch, so every branch, including those that end early, leaves the
        // selection on this item.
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
                Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("FmhXci1fFWVbZA==", "XYY1iZUI"), "");


                /* ---------------- DEBOUNCE ---------------- */
                long now = System.currentTimeMillis();
                // Compares against the shared last-click time; the absolute value also blocks taps
                // after the clock moved backwards. Example: a tap at 10500 ms following one at
                // 10000 ms is blocked.
                boolean isClickBlocked = Math.abs(now - ClickGuard.lastClickTime) <= 1000L;
                // Updated even for blocked taps, so rapid repeated taps keep pushing the
                // one-second window forward.
                ClickGuard.lastClickTime = now;
                if (isClickBlocked) break;

                Activity activity = recentFragment.getActivity();
                // Checked after the debounce, so a tap dropped here still counts as the last
                // click.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) break;

                if (recentFragment.presenter == null) break;

                // When true, the user confirms first. ResetCallback then sets mode 1 and requests
                // permission, the same as the else branch.
                if (ApkInstallHelper.isOtherVersionInstalled(recentFragment.requireContext())) {

                    String title = recentFragment.getString(R.string.dialog_file_share);
                    String message = recentFragment.getString(R.string.dialog_file_share_msg);
                    String positive = recentFragment.getString(R.string.dialog_share);

                    /* Callback */
                    DialogInterface.OnClickListener callback = new ResetCallback(recentFragment);

                    /* ---------------- Show Fragment ---------------- */
                    FragmentManager manager = recentFragment.getParentFragmentManager();
                    String tag = StringDecoder.decode("NHVEdFdtfGkAbCdnFHIOZwFlXXQ=", "PHbSDNdx");

                    // Title, message, listener and positive text are assigned after construction
                    // and before showDialog.
                    TwoButtonDialog dialog1 = new TwoButtonDialog(0);

                    dialog1.title = title;
                    dialog1.message = message;
                    dialog1.listener = callback;
                    dialog1.positiveText = positive;

                    dialog1.showDialog(manager, tag);

                } else {
                    recentFragment.mode = 1;
                    recentFragment.requestStoragePermission();
                }
                break;
            }
        }
    }
}
