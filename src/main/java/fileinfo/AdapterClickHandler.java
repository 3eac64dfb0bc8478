/*
 * Hands the file behind a tapped row of the complete screen's list to the activity's dialogHelper.
 * The path is taken from the row's task and wrapped in a File.
 */
package fileinfo;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

/** A tap on a transferred file on the complete screen opens it (installs an APK). */
public final class AdapterClickHandler implements ItemAdapter.OnItemClickListener {
    public final CompleteActivity activity;

    public AdapterClickHandler(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemAdapter adapter, View view, int position) {
        Object item = adapter.items.get(position);
        // Rows that are not ContentBeans, or that have no task, carry no file, so the tap is
        // ignored.
        if (!(item instanceof ContentBean) || ((ContentBean) item).task == null) {
            return;
        }
        String path = ((ContentBean) item).task.path;
        // An empty path, or an activity with no dialogHelper, ends the tap silently.
        if (!TextUtils.isEmpty(path) && activity.dialogHelper != null) {
            activity.dialogHelper.open(new File(path));
        }
    }
}
