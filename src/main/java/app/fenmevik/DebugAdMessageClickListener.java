/*
 * Handles debug-ad clicks by mode. Mode 0 posts a notification through NotificationUtils with a
 * fixed number and a decoded string, and any other value opens the second-row multi-choice dialog
 * from the C option set.
 */
package app.fenmevik;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import app.filetransfer.util.NotificationUtils;

public final class DebugAdMessageClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdMessageClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: showMessageNotice(activity, view); break;
            default: showSecondRowDialog(activity, view); break;
        }
    }

    private static void showMessageNotice(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        // The activity is used only as the context here; no activity state is read or changed.
        NotificationUtils.showNotification(activity, 2131755220,
                strings.StringDecoder.decode("H29Dc0hvTF8SZSZkDW4AdAVmWmMVdBlvbg==",
                        "qopfaLd6"));
    }

    private static void showSecondRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.secondRowLabel,
                DebugAdActivity.optionNamesC,
                DebugAdActivity.optionCheckedC,
                DebugAdActivity.optionKeysC);
    }
}
