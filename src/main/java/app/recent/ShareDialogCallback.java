package app.recent;

import android.app.ProgressDialog;

import app.callbacks.CallbackDispatcher;
import app.callbacks.SwitchCallback;
import app.ui.TaskCallback;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment;

import share.intent.ShareIntentFunction;

import dialogs.ActionDialog;

import handlers.ErrorConsumer;
import strings.StringDecoder;
/**
 * Receives the choice made in the action dialog, shows a blocking progress dialog, and builds the
 * share intent off the main flow.
 */
public final class ShareDialogCallback implements ActionDialog.ResultListener {
    public final RecentFragment recentFragment;

    public ShareDialogCallback(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onResult(String status) {
        RecentState presenter = recentFragment.presenter;
        if (presenter != null) {
            // The chosen status is stored as the presenter title only when a presenter exists.
            presenter.title = status;
        }

        recentFragment.progressDialog = new ProgressDialog(recentFragment.s());
        recentFragment.progressDialog.setMessage(recentFragment.w(R.string.share_preparing));
        // Not cancelable, so the user cannot leave while the intent is prepared;
        // ShareResultConsumer dismisses it.
        recentFragment.progressDialog.setCancelable(false);
        // Max and progress are both 1, so the horizontal bar shows as full rather than tracking
        // real progress.
        recentFragment.progressDialog.setMax(1);
        recentFragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        recentFragment.progressDialog.setProgress(1);
        recentFragment.progressDialog.show();
        TaskCallback consumer =
                new TaskCallback(recentFragment, 9);

        CallbackDispatcher mapper =
                new CallbackDispatcher(consumer, 21);

        Y9.c_2 first =
                new Y9.c_2<>(mapper);

        ShareIntentFunction second =
                new ShareIntentFunction(status, 1);

        Y9.h flow =
                new Y9.h<>(
                        first,
                        new SwitchCallback(second, 20)
                );
        // Work is moved onto the da.a_2.b scheduler before subscribing.
        O9.c_2 base = flow.g(da.a_2.b);
        StringDecoder.decode("BHVVc1tyUWIETyYofC5BKQ==", "bjGQiKS7");
        ShareResultConsumer onNext =
                new ShareResultConsumer(recentFragment, status, 0);

        ErrorConsumer onError =
                new ErrorConsumer(26);

        W9.f_2 observer = new W9.f_2<>(
                onNext,
                onError,
                U9.a_2.c
        );

        base.a(observer);
        // The observer is registered with the fragment's disposables so it can be cleared with the
        // fragment.
        recentFragment.disposables.a(observer);
    }
}
