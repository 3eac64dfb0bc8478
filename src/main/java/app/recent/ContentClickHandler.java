/*
 * Handles a click on a recent-list item. It first records the clicked item as the app-wide
 * selection. Then, depending on the host MainActivity's usage type, it opens the send screen,
 * opens the receive screen, or shows an action dialog whose result goes to a ShareDialogCallback.
 * The fragment is the only state held here, and the global App fields are written before any
 * branch is chosen.
 */
package app.recent;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import dialogs.ActionDialog;

import strings.StringDecoder;
public final class ContentClickHandler implements Consumer<Object> {

    public final RecentFragment recentFragment;

    public ContentClickHandler(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void accept(Object o) {
        ContentBean p = (ContentBean) o;

        // Written unconditionally, so these static fields change even when the host check below
        // fails and no screen opens.
        App.isSelecting = true;
        App.selectedItem = p.info();

        FragmentActivity activity = recentFragment.getActivity();

        // Nothing happens when the host is not a MainActivity, including when the fragment is
        // detached and getActivity() returns null.
        if (activity instanceof MainActivity) {
            String usageType = ((MainActivity) activity).usageType;

            // equals is called on the decoded constant, so a null usageType fails both tests and
            // falls through to the dialog branch.
            if (StringDecoder.decode("FmNDaVduZ3QTYSZzNGUdXx9lXWQrdAlwZQ==", "0YmUcZSn").equals(usageType)) {
                recentFragment.startActivity(new Intent(recentFragment.getContext(), SendActivity.class));
                // The send and receive branches log the same category click, with arguments 1 and
                // 2.
                recentFragment.logCategoryClick(1, 2);
            } else if (StringDecoder.decode("UGM2aQZuHHQnYTZzImUGXx1lMmUzdiBfJnkCZQ==", "Kg1BiCD7").equals(usageType)) {
                recentFragment.startActivity(new Intent(recentFragment.getContext(), ReceiveActivity.class));
                recentFragment.logCategoryClick(1, 2);
            } else {
                Activity activity2 = recentFragment.getActivity();
                // The activity is fetched again and checked so the dialog is never attached to a
                // destroyed or finishing window. In that case the click is dropped, although the
                // App selection fields were already set.
                if (activity2 == null || activity2.isDestroyed() || activity2.isFinishing()) return;

                ShareDialogCallback listener = new ShareDialogCallback(recentFragment);
                FragmentActivity context = recentFragment.getActivity();

                ActionDialog dialog = new ActionDialog(context);
                // The dialog gets a fresh disposable container and its host activity before the
                // result listener is attached and show is called.
                dialog.disposables = new CompositeDisposable();
                dialog.hostContext = context;
                dialog.setResultListener(listener);
                dialog.show();
            }
        }
    }
}
