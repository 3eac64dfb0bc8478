/*
 * A consumer whose behavior depends on mode. In mode 0 the value is an Intent: the consumer
 * dismisses the fragment's progress dialog while the activity is alive, then launches the Intent
 * as a share with the stored string and request code 103. In any other mode the value is a
 * ContentBean, and the selected item is deleted when the stored string, split on a decoded
 * separator, has a second part equal to the item's package name.
 */
package app.recent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.filetransfer.util.AppUtils;

import strings.StringDecoder;
import io.reactivex.functions.Consumer;

public final class ShareResultConsumer implements Consumer<Object> {
    public final int mode;
    public final RecentFragment recentFragment;
    /**
     * In mode 0, this is the status passed to the share launch; otherwise it is the string whose
     * second split part is compared with the package name.
     */
    public final String value;

    public ShareResultConsumer(RecentFragment recentFragment, String value, int mode) {
        this.mode = mode;
        this.recentFragment = recentFragment;
        this.value = value;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {

            case 0: {
                Intent intent = (Intent) o;

                RecentFragment rf = recentFragment;
                Activity act = rf.getActivity();
                // Dismissal is skipped when the activity is gone, and the progress dialog is then
                // left as it is.
                if (act != null && !act.isDestroyed() && !act.isFinishing()) {
                    Dialog dialog = rf.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        rf.progressDialog.dismiss();
                    }
                }
                String value1 = value;
                if (AppUtils.isActivityAlive(recentFragment.getActivity())) {
                    try {
                        AppUtils.launchShareIntent(recentFragment.getActivity(), intent, value1, 103);
                        recentFragment.logCategoryClick(3, 1);
                    } catch (Exception e) {

                    }
                }

                break;
            }
            default: {
                ContentBean item = (ContentBean) o;

                String[] arr = value.split(StringDecoder.decode("Og==", "byGM7yFs"));
                // Requires at least two parts, so a string without the separator never causes a
                // delete.
                if (arr.length > 1 && arr[1].equals(item.info().getPackageName())) {
                    RecentFragment rf = recentFragment;
                    // Deletes by the fragment's current selection, which is the same position the
                    // compared item was loaded from.
                    rf.deleteItem(rf.selectedPosition);
                }

                break;
            }
        }
    }
}
