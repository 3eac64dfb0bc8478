package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.ExpandToggleConsumer;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import app.util.ToastUtil;

import ads.AdHelper;

import adapters.PhotoAdapter;
import prefs.LanguagePrefs;

/**
 * Routes adapter item actions: 1002/1005 toggle group expansion, 1010 opens the item's action
 * dialog, and 1011 requests storage for mode 3.
 */
public final class RecentMenuListener implements PhotoAdapter.ItemListener {

    public final RecentFragment recentFragment;

    public RecentMenuListener(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onItemAction(int position, int event) {
        U9.a_2.a_3 errorMapper = U9.a_2.c;

        // Any event other than these four is ignored.
        if (event != 1002 && event != 1005) {
            if (event != 1010) {
                if (event == 1011) {
                    recentFragment.selectedPosition = position;
                    // The mode is set before the permission request, because the permission flow
                    // reads it to choose the follow-up action.
                    recentFragment.mode = 3;
                    recentFragment.requestStoragePermission();
                }
            } else {

                // The item is loaded through P9.a_2.a() before the dialog consumer runs.
                O9.c_2 writeResult
                        = recentFragment.adapter.getItem(position)
                        .c(P9.a_2.a());

                InfoDialogConsumer onNext
                        = new InfoDialogConsumer(recentFragment, position);

                ToastUtil onError
                        = new ToastUtil(24);

                W9.f_2 observer
                        = new W9.f_2<>(onNext, onError, errorMapper);

                /* ---------------- subscribe ---------------- */

                writeResult.a(observer);
                recentFragment.disposables.a(observer);
                // An app-open ad is requested right after subscribing, without waiting for the
                // dialog.
                AdHelper.showAppOpenAd(recentFragment.q());
            }
        } else {
            O9.c_2 prefix
                    = recentFragment.adapter.getGroupItem(position);

            ExpandToggleConsumer startWith
                    = new ExpandToggleConsumer(recentFragment, position);

            LanguagePrefs retryWhen
                    = new LanguagePrefs(18);

            W9.f_2 observer
                    = new W9.f_2<>(startWith, retryWhen, errorMapper);

            prefix.a(observer);
            recentFragment.disposables.a(observer);
        }
    }
}
