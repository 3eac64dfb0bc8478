/*
 * Handles debug-ad clicks by mode. Mode 0 opens a single-choice dialog over stateLabels, mode 1
 * shows a toast through NotificationUtils, and any other value opens the fifth-row multi-choice
 * dialog. Choices in the single-choice dialog go to DebugAdDialogItemListener, which writes
 * modeIndex and the stored flag back to this same activity.
 */
package app.fenmevik;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;

import app.filetransfer.util.NotificationUtils;

public final class DebugAdDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdDialogClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: showStateDialog(activity, view); break;
            case 1: showToast(activity, view); break;
            default: showFifthRowDialog(activity, view); break;
        }
    }

    private static void showStateDialog(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        CharSequence[] labels = (CharSequence[]) DebugAdActivity.stateLabels;
        // When modeIndex is -1, the preselected item comes from debugFlag: true selects item 0 and
        // false selects item 1. Example: modeIndex -1 with debugFlag false preselects item 1,
        // while modeIndex 0 is used as is.
        int index = activity.modeIndex;
        if (index == -1) {
            if (DebugPrefs.holder.getInstance(activity).debugFlag) index = 0;
            else index = 1;
        }
        // Mode 0 makes the item listener store the choice and dismiss the dialog on tap, so the
        // builder adds no buttons.
        DebugAdDialogItemListener listener = new DebugAdDialogItemListener(activity, 0);
        builder.setSingleChoiceItems(labels, index, listener);
        builder.create().show();
    }

    private static void showToast(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        NotificationUtils.showToast(activity);
    }

    private static void showFifthRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.fifthRowLabel,
                DebugAdActivity.optionNamesF,
                DebugAdActivity.optionCheckedF,
                DebugAdActivity.optionKeysF);
    }
}
