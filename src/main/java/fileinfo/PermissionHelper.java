/*
 * Opens a file through the FileOpener's viewer. For an APK on API 26 or later, when the app may
 * not request package installs, it shows a dialog instead. That dialog's OK opens the system page
 * that lets this app install packages. The file is not opened in that call, and the dialog is kept
 * in the dialog field.
 */
package fileinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

import app.shareutil.FileOpener;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/**
 * Opens a transferred file; for an APK on Android 8+ it first makes sure the app may install packages, asking the
 * user (dialog) to allow it in the settings when not.
 */
public final class PermissionHelper {
    public final Activity activity;
    public final FileOpener opener;
    public Dialog dialog;

    public PermissionHelper(Activity activity, FileOpener opener) {
        this.activity = activity;
        this.opener = opener;
    }

    public void open(File file) {
        // A null file, or an activity that is finishing or destroyed, ends the call, because no
        // dialog or screen can be shown on such an activity.
        if (file == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The extension test ignores case, so "Game.APK" counts as an APK.
        boolean apk = file.getName().toLowerCase().endsWith(".apk");
        if (apk && Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.ap_install_permission_msg)
                    .setPositiveButton(R.string.ap_ok, (d, which) -> {
                        try {
                            // The package: URI points the settings page at this app. If no
                            // activity handles the intent, the exception is only printed and the
                            // dialog closes.
                            activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + activity.getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(R.string.ap_cancel, null)
                    .create();
            dialog.show();
            // The file is not opened here, so the user has to tap the row again after allowing
            // installs.
            return;
        }
        // With no opener the call does nothing.
        if (opener != null) {
            opener.viewer.open(file);
        }
    }
}
