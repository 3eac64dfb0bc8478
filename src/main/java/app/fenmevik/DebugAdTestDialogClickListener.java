/*
 * Handles debug-ad clicks by mode. Mode 0 builds a DebugPanelAltActivity over the activity and
 * shows it, and any other value opens the third-row multi-choice dialog from the A option set.
 */
package app.fenmevik;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity;

public final class DebugAdTestDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdTestDialogClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: showAltPanel(activity, view); break;
            default: showThirdRowDialog(activity, view); break;
        }
    }

    private static void showAltPanel(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        // A new panel instance is created on each click; DismissClickListener in mode 0 closes
        // such a panel through its dismiss method.
        new DebugPanelAltActivity(activity).show();
    }

    private static void showThirdRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.thirdRowLabel,
                DebugAdActivity.optionNamesA,
                DebugAdActivity.optionCheckedA,
                DebugAdActivity.optionKeysA);
    }
}
