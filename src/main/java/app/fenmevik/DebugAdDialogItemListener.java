/*
 * Receives item taps from the single-choice dialog built by DebugAdDialogClickListener. In mode 0
 * it records the tapped index on the activity, maps that index to debugFlag, persists the flag,
 * refreshes the activity's value texts and closes the dialog. Other modes do nothing.
 */
package app.fenmevik;

import android.content.DialogInterface;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;

import app.filetransfer.util.PrefsUtil;


/**
 * Mode 0 treats the target as a DebugAdActivity and applies a state choice.
 */
public final class DebugAdDialogItemListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DebugAdDialogItemListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: applyStateChoice((DebugAdActivity) target, which, dialog); break;
        }
    }

    private static void applyStateChoice(DebugAdActivity activity, int which, DialogInterface dialog) {
        activity.modeIndex = which;
        DebugPrefs prefs = DebugPrefs.holder.getInstance(activity);
        // Only index 0 yields true. Example: tapping item 1 stores false, which the opening dialog
        // later maps back to item 1 when modeIndex is -1.
        boolean z = (which == 0);
        prefs.debugFlag = z;
        PrefsUtil p = PrefsUtil.getInstance(activity);
        p.putBoolean2(strings.StringDecoder.decode("DmEhXytpMnA5YSFfJ28aZgZn",
                "qmhPOA1R"), prefs.debugFlag);
        // The texts are refreshed only after both modeIndex and debugFlag hold the new choice, and
        // dismissal comes last.
        activity.refreshValueTexts();
        dialog.dismiss();
    }
}
