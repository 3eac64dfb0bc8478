/*
 * Routes RxJava values, search-list clicks and action-dialog results through one class, with
 * `type` choosing the branch and `target` the object acted on. `accept` forwards a value to a
 * function held in `target`. `onItemClick` toggles one app's selection in a search screen.
 * `onResult` shows a progress dialog, prepares the share on the io scheduler, delivers the result
 * on the main thread and stores the observer so the back key can cancel it. `onResult` also
 * creates two more instances of this class, with types 17 and 14, as the success and error
 * consumers of that pipeline.
 */
package app.callbacks

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

import adapter.BaseListAdapter
import app.base.SelectionListener
import app.filetransfer.util.AppUtils
import dialogs.ActionDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import model.CountItem
import share.intent.ShareIntentFunction
import strings.StringDecoder as StringCodec
import tracking.SelectionNotifier
import android.content.Context
import android.util.Log
import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import java.io.IOException

/**
 * Shared callback implementation for many listener interfaces; [type] selects the
 * behaviour where one method serves several cases, [target] is the object acted on.
 */
class CallbackAdapter(
    val target: Any?,
    val type: Int,
) :
    Consumer<Any?>,
    BaseListAdapter.ItemClickListener,
    ActionDialog.ResultListener {

    /**
     * The types 17 and 14 built in onResult both reach the else branch; a target that is not a
     * one-argument function throws ClassCastException.
     */
    override fun accept(value: Any?) {
        val handler = target
        // Every type hands the value to its target, a one-argument function.
        when (type) {
            11 -> {
                MainActivity.pageState
                (handler as (Any?) -> Any?).invoke(value)
            }
            12 -> {
                (handler as (Any?) -> Any?).invoke(value)
            }
            13 -> {
                (handler as (Any?) -> Any?).invoke(value)
            }
            14 -> {
                (handler as (Any?) -> Any?).invoke(value)
            }
            15 -> {
                (handler as (Any?) -> Any?).invoke(value)
            }
            else -> {
                (handler as (Any?) -> Any?).invoke(value)
            }
        }
    }

    /**
     * The target must be a SearchActivity, and the position indexes its filtered list, not the
     * full app list.
     */
    override fun onItemClick(adapter: BaseListAdapter<*>?, position: Int) {
        val activity = target as SearchActivity
        val list = activity.filteredAppList
        // The position must be within the activity's list; a missing item throws.
        val bean: AppItemBean = list.getOrNull(position)!!
        // Both selection records are flipped together so they stay in step; only a newly selected
        // item notifies the activity.
        if (bean.isSelected) {
            AppUtils.setSelectedApp(bean, false)
            AppUtils.updateApkSelection(bean, false)
        } else {
            AppUtils.setSelectedApp(bean, true)
            AppUtils.updateApkSelection(bean, true)
            SelectionNotifier.onItemSelected(activity)
        }
    }

    /**
     * The target must be a SelectedActivity; value feeds ShareIntentFunction, the launch call and
     * the presenter title.
     */
    override fun onResult(value: String) {
        val activity = target as SelectedActivity
        val dialog = ProgressDialog(activity)
        activity.progressDialog = dialog
        // The dialog cannot be cancelled, and its maximum is the number of items shared: the one
        // item of the action sheet, or the whole selection.
        dialog.setMessage(activity.resources!!.getString(2131755411))
        activity.progressDialog?.setCancelable(false)
        activity.progressDialog?.setMax(if (App.isSelecting) 1 else App.appItems.size)
        // Style 1 is ProgressDialog's horizontal bar, so progress shows as a count against the
        // maximum.
        activity.progressDialog?.setProgressStyle(1)
        activity.progressDialog?.setProgress(0)
        activity.progressDialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            // The back key stops the preparation and closes the dialog.
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                // Returning false leaves every other key to the dialog's default handling.
                return@OnKeyListener false
            }
            // Disposing first stops the pipeline, so its success handler cannot launch a share
            // after the user backed out.
            val running = activity.resultObserver
            if (running != null && !running.isDisposed) {
                running.dispose()
            }
            activity.dismissProgress()
            true
        })
        activity.progressDialog?.show()
        // Each prepared item moves the dialog's bar, through the activity's handler.
        val task = object : SelectionListener {
            override fun onItemSelected(position: Int) {
                // Preparation runs on the io thread and can outlive the screen, so updates for a
                // closing activity are dropped.
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                val handler = activity.messageHandler
                val message = handler.obtainMessage()
                // Progress is posted as a message rather than set directly, because this callback
                // runs on the io thread.
                message.what = 101
                message.obj = CountItem(position, 0)
                handler.sendMessage(message)
            }
        }
        // Observable.create runs the dispatcher when subscribed; with subscribeOn(io) both it and
        // the map step run off the main thread.
        val callableAdapter = CallbackDispatcher(task, 21)
        val source = Observable.create(callableAdapter)
        val mapper = ShareIntentFunction(value, 1)
        val mapAdapter = SwitchCallback(mapper, 20)
        val background = source.map(mapAdapter).subscribeOn(Schedulers.io())
        StringCodec.decode("BHVVc1tyUWIETyYofC5BKQ==", "bjGQiKS7")
        val delivered = background.observeOn(AndroidSchedulers.mainThread())
        // The progress dialog is closed first, so it goes away even when the activity is no longer
        // alive.
        val handler: (Any?) -> Unit = { intent ->
            activity.dismissProgress()
            if (AppUtils.isActivityAlive(activity)) {
                // A failed launch is dropped, as on the recent tab.
                try {
                    AppUtils.launchShareIntent(activity, intent as Intent?, value, 103)
                } catch (e: Exception) {
                }
            }
        }
        // Type 17 reaches accept's else branch, which calls this lambda with the prepared intent.
        val onSuccess = CallbackAdapter(handler, 17)
        val errorLogger: (Any?) -> Unit = { error ->
            (error as? Throwable)?.printStackTrace()
            activity.dismissProgress()
        }
        // Type 14 also just invokes its target, so errors are printed and the dialog closed.
        val onError = CallbackAdapter(errorLogger, 14)
        val onComplete = Functions.EMPTY_ACTION
        val observer = LambdaObserver<Any?>(onSuccess, onError, onComplete, Functions.emptyConsumer())
        delivered.subscribe(observer)
        // Stored after subscribing, so the back-key listener above can dispose the running chain.
        activity.resultObserver = observer
        // The presenter is nullable; the title is only set when it exists.
        activity.presenter?.title = value
    }
}
