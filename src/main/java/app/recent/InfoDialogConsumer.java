/*
 * Receives the ContentBean loaded for a tapped position and opens an AppActionDialog for its
 * AppItemBean. The dialog's choices go to a MenuClickListener built around this consumer, which
 * reads the fragment and position stored here. The presenter's count is passed to the dialog as
 * its mode.
 */
package app.recent;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import app.share.AppActionDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class InfoDialogConsumer implements Consumer<Object> {
    public final RecentFragment recentFragment;
    /**
     * Adapter position of the tapped item; MenuClickListener later copies it into the fragment's
     * selection.
     */
    public final int position;


    public InfoDialogConsumer(RecentFragment recentFragment, int position) {
        this.recentFragment = recentFragment;
        this.position = position;
    }

    @Override
    public void accept(Object o) {
        ContentBean item = (ContentBean) o;

        RecentFragment recentFragment = this.recentFragment;
        Activity activity = recentFragment.getActivity();

        // Returns early so that no dialog is attached to a missing or finishing activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing())
            return;

        AppItemBean aPP = item.info();
        // The presenter's current count becomes the dialog mode.
        int rank = recentFragment.presenter.count;
        MenuClickListener listener = new MenuClickListener(this);

        FragmentActivity context = recentFragment.getActivity();

        AppActionDialog dialog = new AppActionDialog(context);
        dialog.host = new CompositeDisposable();
        dialog.callback = listener;
        dialog.activity = context;
        dialog.item = aPP;
        dialog.mode = rank;

        dialog.show();
    }


}
