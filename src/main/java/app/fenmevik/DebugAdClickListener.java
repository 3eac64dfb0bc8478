/*
 * Dispatches debug-ad clicks by mode. Mode 0 posts a notification through NotificationUtils, mode
 * 1 builds a DebugPanelActivity over the activity and shows it, and any other value opens the
 * fourth-row multi-choice dialog. Every branch uses the activity fixed at construction.
 */
package app.fenmevik;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity;

import app.filetransfer.util.NotificationUtils;

public final class DebugAdClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: showNotice(activity, v); break;
            case 1: showDataPanel(activity, v); break;
            default: showFourthRowDialog(activity, v); break;
        }
    }

    private static void showNotice(DebugAdActivity activity, View view) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        // The numeric argument and the decoded string pass unchanged to
        // NotificationUtils.showNotification; the activity serves only as context.
        NotificationUtils.showNotification(activity, 2131755128,
                strings.StringDecoder.decode("H28XcxNvJV8nZTtfKm8AaQlpMmEuaSpu",
                        "1qwccQEK"));
    }
    private static void showFourthRowDialog(DebugAdActivity activity, View view) {
        activity.showMultiChoiceDialog(DebugAdActivity.fourthRowLabel,
                DebugAdActivity.optionNamesE,
                DebugAdActivity.optionCheckedE,
                DebugAdActivity.optionKeysE);
    }
    private static void showDataPanel(DebugAdActivity activity, View view) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        // The panel is constructed with the activity and shown through its own show method rather
        // than started with an Intent. A new instance is made per click.
        new DebugPanelActivity(activity).show();
    }
}
