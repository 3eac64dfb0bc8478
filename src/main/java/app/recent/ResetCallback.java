/*
 * Positive-button handler for the confirmation dialog that MenuClickListener shows when another
 * version is installed. It sets mode 1 and requests storage permission, the same path taken when
 * no confirmation is needed.
 */
package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import android.content.DialogInterface;

public final class ResetCallback implements DialogInterface.OnClickListener {
    public final RecentFragment recentFragment;

    public ResetCallback(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override // the confirm dialog's positive button
    public void onClick(DialogInterface dialog, int which) {
        recentFragment.mode = 1;
        recentFragment.requestStoragePermission();
    }
}
