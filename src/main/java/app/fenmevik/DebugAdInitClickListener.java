/*
 * Handles debug-ad clicks by mode. Mode 0 starts Google Mobile Ads initialization with an
 * AdInitCallback bound to the activity, and any other value opens the eighth-row multi-choice
 * dialog from the B option set.
 */
package app.fenmevik;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public final class DebugAdInitClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdInitClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: startMobileAds(activity, view); break;
            default: showEighthRowDialog(activity, view); break;
        }
    }

    private static void startMobileAds(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        ArrayList list = App.pendingList;
        // MobileAds.initialize completes asynchronously and reports to the given listener, so work
        // that needs the SDK ready belongs in that callback. Each click calls initialize again.
        MobileAds.initialize(activity, new AdInitCallback(activity));
    }

    private static void showEighthRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.eighthRowLabel,
                DebugAdActivity.optionNamesB,
                DebugAdActivity.optionCheckedB,
                DebugAdActivity.optionKeysB);
    }
}
