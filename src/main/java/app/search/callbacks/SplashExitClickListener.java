/*
 * Click listener for a SplashActivity dialog that ends the app. It dismisses the dialog when one
 * is given, finishes the activity, then kills the current process and calls System.exit(0).
 */
package app.search.callbacks;

import android.content.DialogInterface;
import android.os.Process;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity;

public final class SplashExitClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = SplashActivity.ZERO;
        if (dialogInterface != null) {
            // A failed dismiss is only printed, so finish and the process exit still run.
            try {
                dialogInterface.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.activity.finish();
        try {
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
