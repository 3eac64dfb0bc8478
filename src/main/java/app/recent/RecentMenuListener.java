/*
 * Dispatches adapter item events for the recent list. Events 1002 and 1005 load the group item at
 * the position and hand it to ExpandToggleConsumer. Event 1010 loads the item, opens an
 * InfoDialogConsumer on the main thread and shows an app-open ad. Event 1011 selects the position,
 * sets mode 3 and requests storage permission. Any other event is ignored. Each subscription is
 * added to the fragment's disposables so it can be disposed along with the others.
 */
package app.recent;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.ExpandToggleConsumer;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import errors.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import android.util.Pair;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import ads.AdHelper;

import app.adapter.PhotoAdapter;

public final class RecentMenuListener implements PhotoAdapter.ItemListener {

    public final RecentFragment recentFragment;

    public RecentMenuListener(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onItemAction(int position, int event) {
        // A shared empty completion action used by both observers below.
        Action errorMapper = Functions.EMPTY_ACTION;

        if (event != 1002 && event != 1005) {
            if (event != 1010) {
                if (event == 1011) {
                    recentFragment.selectedPosition = position;
                    recentFragment.mode = 3;
                    recentFragment.requestStoragePermission();
                }
            } else {

                // The item is loaded on the main thread before the dialog consumer runs.
                Observable<ContentBean> writeResult
                        = recentFragment.adapter.getItem(position)
                        .observeOn(AndroidSchedulers.mainThread());

                // The position is kept so the later menu choice acts on this same item.
                InfoDialogConsumer onNext
                        = new InfoDialogConsumer(recentFragment, position);

                ErrorConsumer onError
                        = new ErrorConsumer(24);

                LambdaObserver<Object> observer
                        = new LambdaObserver<>(onNext, onError, errorMapper, Functions.emptyConsumer());

                /* ---------------- subscribe ---------------- */

                writeResult.subscribe(observer);
                recentFragment.disposables.add(observer);
                // Called right after subscribing, not from the consumer, so it runs whether or not
                // the item load succeeds.
                AdHelper.showAppOpenAd(recentFragment.getActivity());
            }
        } else {
            // There is no observeOn here, so ExpandToggleConsumer runs on whatever thread
            // getGroupItem emits on.
            Observable<Pair<ContentBean, Integer>> prefix
                    = recentFragment.adapter.getGroupItem(position);

            ExpandToggleConsumer startWith
                    = new ExpandToggleConsumer(recentFragment, position);

            ErrorConsumer retryWhen
                    = new ErrorConsumer(18);

            LambdaObserver<Pair<ContentBean, Integer>> observer
                    = new LambdaObserver<>(startWith, retryWhen, errorMapper, Functions.emptyConsumer());

            prefix.subscribe(observer);
            recentFragment.disposables.add(observer);
        }
    }
}
