/*
 * Closes a screen on click. Mode 0 dismisses a DebugPanelAltActivity, mode 1 dismisses a
 * dialog.DialogHost, and mode 2 finishes a PrivacyActivity. Any other mode matches no case, so the
 * click has no effect.
 */
package app.fenmevik;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PrivacyActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity;

/**
 * Click handler whose action depends on mode. The target must match the cast in the selected
 * branch.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DismissClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: ((DebugPanelAltActivity) target).dismiss(); break;
            case 1: dismissHost(target, view); break;
            case 2: finishPrivacy(target); break;
        }
    }

    /**
     * The clicked view is ignored; only the stored target is closed.
     */
    private static void dismissHost(Object host, View v) {
        ((dialog.DialogHost) host).dismiss();
    }
    private static void finishPrivacy(Object activity) {
        int def = PrivacyActivity.DEFAULT_VALUE;
        ((PrivacyActivity) activity).finish();
    }
}
