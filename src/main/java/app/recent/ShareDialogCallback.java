/*
 * Handles the action dialog's result string. It stores the string as the presenter title and shows
 * a non-cancelable progress dialog. It then builds an Observable that runs a TaskCallback through
 * CallbackDispatcher and maps the output with ShareIntentFunction for the same string. The work
 * runs on the io scheduler, and the resulting Intent reaches ShareResultConsumer in mode 0 on the
 * main thread. That consumer dismisses the progress dialog and launches the share.
 */
package app.recent;

import android.app.ProgressDialog;

import app.callbacks.CallbackDispatcher;
import app.callbacks.SwitchCallback;
import app.ui.TaskCallback;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import share.intent.ShareIntentFunction;

import dialogs.ActionDialog;

import errors.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import strings.StringDecoder;
public final class ShareDialogCallback implements ActionDialog.ResultListener {
    public final RecentFragment recentFragment;

    public ShareDialogCallback(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onResult(String status) {
        RecentState presenter = recentFragment.presenter;
        if (presenter != null) {
            // Skipped when the presenter is null; the share still proceeds.
            presenter.title = status;
        }

        // A new dialog replaces the fragment's reference on each call, so ShareResultConsumer
        // dismisses only the latest one.
        recentFragment.progressDialog = new ProgressDialog(recentFragment.getContext());
        recentFragment.progressDialog.setMessage(recentFragment.getString(R.string.share_preparing));
        recentFragment.progressDialog.setCancelable(false);
        // Max 1 with progress 1 makes the horizontal bar appear full from the start.
        recentFragment.progressDialog.setMax(1);
        recentFragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        recentFragment.progressDialog.setProgress(1);
        recentFragment.progressDialog.show();
        TaskCallback consumer =
                new TaskCallback(recentFragment, 9);

        CallbackDispatcher mapper =
                new CallbackDispatcher(consumer, 21);

        Observable<Object> first =
                Observable.create(mapper);

        ShareIntentFunction second =
                new ShareIntentFunction(status, 1);

        Observable<Object> flow =
                first.map(
                        new SwitchCallback(second, 20)
                );
        // Work is moved onto a background scheduler before subscribing.
        // Results are delivered back on the main thread.
        Observable<Object> base = flow.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        StringDecoder.decode("BHVVc1tyUWIETyYofC5BKQ==", "bjGQiKS7");
        // Mode 0 selects the Intent branch of ShareResultConsumer.
        ShareResultConsumer onNext =
                new ShareResultConsumer(recentFragment, status, 0);

        ErrorConsumer onError =
                new ErrorConsumer(26);

        LambdaObserver<Object> observer = new LambdaObserver<>(
                onNext,
                onError,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
        );

        base.subscribe(observer);
        // Added so this pending share can be disposed together with the fragment's other
        // subscriptions.
        recentFragment.disposables.add(observer);
    }
}
