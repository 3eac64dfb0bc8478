package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import prompts.PromptDialog;

/**
 * On confirm of the share notice, enters mode 1 and requests storage permission.
 */
public final class ResetCallback implements PromptDialog.Callback {
    public final RecentFragment recentFragment;

    public ResetCallback(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override // PromptDialog.Callback
    public void onConfirm() {
        recentFragment.mode = 1;
        recentFragment.requestStoragePermission();
    }
}
