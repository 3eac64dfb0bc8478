/*
 * Handles clicks on debug-ad rows by mode. Mode 0 opens the seventh-row multi-choice dialog, mode
 * 1 opens a FileInfoDialog for a TransferBean filled with fixed values, and any other value opens
 * the first-row dialog. Each row dialog receives one label plus the matching names, checked states
 * and keys arrays from the activity's static fields.
 */
package app.fenmevik;

import android.os.Build;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import fileinfo.FileInfoDialog;

public final class DebugAdBeanClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdBeanClickListener(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: showSeventhRowDialog(activity, view); break;
            case 1: showTransferDialog(activity, view); break;
            default: showFirstRowDialog(activity, view); break;
        }
    }

    private static void showFirstRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.firstRowLabel,
                DebugAdActivity.optionNamesD,
                DebugAdActivity.optionCheckedD,
                DebugAdActivity.optionKeysD);
    }

    private static void showSeventhRowDialog(DebugAdActivity activity, View v) {
        activity.showMultiChoiceDialog(DebugAdActivity.seventhRowLabel,
                DebugAdActivity.optionNamesH,
                DebugAdActivity.optionCheckedH,
                DebugAdActivity.optionKeysH);
    }

    private static void showTransferDialog(DebugAdActivity activity, View v) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        // A new bean is built on each click, so nothing carries over between clicks; only name,
        // size and path are set before the bean goes to the dialog.
        TransferBean bean = new TransferBean();
        bean.name = strings.StringDecoder.decode("34na6euHbTFiOGk2czdHOV84YDl0YTVr",
                "Gs7hl2bY");
        bean.size = 102400000L;
        bean.path = strings.StringDecoder.decode("X3MDbxFhXmV6ZTV1KGEAZQsvYS8bcC4gAWgTciIgJWwFZQNvDHRRLzRwKC-sicbp6IcOMW04dDZlN0E5dzhWOV5hB2s=",
                "IOpwc9b8");
        // Build.MODEL supplies the device model string. The activity serves as the dialog's
        // context, and the dialog is shown at once.
        new FileInfoDialog(activity, Build.MODEL, bean, new MathUtil(0)).show();
    }
}
