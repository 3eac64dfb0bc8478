package app.dialog;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PrivacyActivity;

import app.systembar2.ConsentState;
import app.theme.ThemeManager;
import dialog.SheetHostDialog;

import dialog.DialogHost;

/**
 * Mode 0 dismisses the input dialog fragment, 1 dismisses a DialogHost, 2 shows a SheetHostDialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public CloseClickListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onClick(View object) {
        switch (this.mode) {
            case 0: {
                DialogFragment fragment = (DialogFragment)this.target;
                try {
                    fragment.dismissAllowingStateLoss();
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                ((DialogHost)this.target).dismiss();
                return;
            }
            case 2: {
                // reading these statics makes sure their classes are initialized
                int code = PrivacyActivity.requestCode;
                Handler handler = ThemeManager.handler;
                PrivacyActivity privacyActivity = (PrivacyActivity)this.target;
                // The sheet is told whether consent applies (status required or obtained).
                int status = ConsentState.INSTANCE.getConsentStatus();
                boolean bl = status == 2 || status == 3;
                new SheetHostDialog(bl, privacyActivity).show();
                return;
            }
        }
        // Other modes were myTarget ad views (SDK internals); ads never load here.
    }
}
