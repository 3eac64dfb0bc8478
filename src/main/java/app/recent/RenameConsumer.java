package app.recent;

import android.text.TextUtils;

import app.receiver2.PackageChangeReceiver;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import handlers.ErrorConsumer;

/**
 * Called with a data string after a package change; a non-empty string triggers a rename check
 * against the selected item.
 */
public final class RenameConsumer implements PackageChangeReceiver.DataStringListener {
    public final RecentFragment recentFragment;

    public RenameConsumer(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onDataString(String data) {
        RecentFragment recentFragment = this.recentFragment;

        // Null or empty data is ignored.
        if (!TextUtils.isEmpty(data)) {
            O9.c_2 writeResult = recentFragment.adapter.getItem(recentFragment.selectedPosition).c(P9.a_2.a());
            // Mode 1 selects ShareResultConsumer's package-match delete branch.
            ShareResultConsumer consumer = new ShareResultConsumer(recentFragment, data, 1);
            ErrorConsumer errorConsumer = new ErrorConsumer(27);
            U9.a_2.a_3 onComplete = U9.a_2.c;

            W9.f_2 observer = new W9.f_2<>(consumer, errorConsumer, onComplete);

            /* ---------------- subscribe ---------------- */

            writeResult.a(observer);
            recentFragment.disposables.a(observer);
        }

    }

}
