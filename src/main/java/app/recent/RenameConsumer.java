/*
 * Reacts to a data string from the package change receiver. When the string is non-empty, it loads
 * the item at the fragment's selected position and hands it, on the main thread, to
 * ShareResultConsumer in mode 1. That consumer deletes the item when the string's second part
 * matches its package name. A null or empty string does nothing.
 */
package app.recent;

import android.text.TextUtils;

import app.receiver2.PackageChangeReceiver;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import errors.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class RenameConsumer implements PackageChangeReceiver.DataStringListener {
    public final RecentFragment recentFragment;

    public RenameConsumer(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onDataString(String data) {
        RecentFragment recentFragment = this.recentFragment;

        if (!TextUtils.isEmpty(data)) {
            // selectedPosition is read at call time, so it must still point at the item this
            // package event concerns.
            Observable<ContentBean> writeResult = recentFragment.adapter.getItem(recentFragment.selectedPosition).observeOn(AndroidSchedulers.mainThread());
            ShareResultConsumer consumer = new ShareResultConsumer(recentFragment, data, 1);
            ErrorConsumer errorConsumer = new ErrorConsumer(27);
            Action onComplete = Functions.EMPTY_ACTION;

            LambdaObserver<Object> observer = new LambdaObserver<>(consumer, errorConsumer, onComplete, Functions.emptyConsumer());

            /* ---------------- subscribe ---------------- */

            writeResult.subscribe(observer);
            recentFragment.disposables.add(observer);
        }

    }

}
