/*
 * Handles debug-ad clicks by mode. Mode 0 opens the sixth-row multi-choice dialog from the G
 * option set, and any other value builds an AdLoader for the activity and starts a load that
 * reports to a DebugAdCallback.
 */
package app.fenmevik;

import android.view.View;

import ads.AdLoader;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

public final class DebugAdNavClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdNavClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: showSixthRowDialog(activity, view); break;
            default: startAdLoad(activity, view); break;
        }
    }

    private static void showSixthRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.sixthRowLabel,
                DebugAdActivity.optionNamesG,
                DebugAdActivity.optionCheckedG,
                DebugAdActivity.optionKeysG);
    }

    private static void startAdLoad(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        // A fresh loader is created on each click with false as its second argument. The same
        // activity is passed both to the constructor and to load.
        AdLoader loader = new AdLoader(activity, false);
        loader.load(activity, new DebugAdCallback(activity));
    }
}
