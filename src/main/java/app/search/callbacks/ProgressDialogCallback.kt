/*
 * When a share method is chosen, shows a non-cancellable horizontal progress dialog, stores it on
 * the activity and starts an Rx chain. The chain creates items through CallbackDispatcher over
 * TaskCallback kind 10 with code 21, maps them through SwitchCallback wrapping ShareIntentFunction
 * for the chosen type, and does this work on an io thread. The result comes back on the main
 * thread and goes to AppUtils.launchShareIntent. Success and error both close the dialog through
 * dismissProgressDialog, so the dialog never outlives the chain.
 */
package app.search.callbacks

import android.app.ProgressDialog
import android.content.Intent
import app.callbacks.CallbackDispatcher
import app.callbacks.SwitchCallback
import app.filetransfer.util.AppUtils
import app.ui.TaskCallback
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import dialogs.ActionDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import share.intent.ShareIntentFunction

/**
 * The share method was chosen: a progress dialog shows while the share Uris of the selection (or of
 * the single item) are made, then the share intent for that method is launched (result 103).
 * Built as the Recent tab's ShareDialogCallback; each prepared item moves the bar through
 * SearchActivity.progressHandler (TaskCallback's SearchActivity kind, what 101).
 */
class ProgressDialogCallback(@JvmField val activity: SearchActivity) : ActionDialog.ResultListener {
    override fun onResult(type: String) {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(activity.getString(R.string.share_preparing))
        dialog.setCancelable(false)
        // The bar's maximum is 1 while App.isSelecting is set, otherwise one step per App.appItems
        // entry; for example, 7 items give 7 steps.
        dialog.max = if (App.isSelecting) 1 else App.appItems.size
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.show()
        // The dialog is stored on the activity so that dismissProgressDialog, called from either
        // outcome below, can close it.
        activity.progressDialog = dialog
        val disposable = Observable.create(CallbackDispatcher(TaskCallback(activity, 10), 21))
            .map(SwitchCallback(ShareIntentFunction(type, 1), 20))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ intent ->
                activity.dismissProgressDialog()
                AppUtils.launchShareIntent(activity, intent as Intent, type, 103)
            }, { error ->
                error.printStackTrace()
                activity.dismissProgressDialog()
            })
        // The subscription is added to the activity's disposables so the activity can dispose of
        // it with its other work.
        activity.disposables.add(disposable)
    }
}
