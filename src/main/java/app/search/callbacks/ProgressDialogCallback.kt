package app.search.callbacks

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import app.filetransfer.util.AppUtils
import app.filetransfer.util.ShareHelper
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
 */
class ProgressDialogCallback(@JvmField val activity: SearchActivity) : ActionDialog.ResultListener {
    override fun onResult(type: String) {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(activity.getString(R.string.share_preparing))
        dialog.setCancelable(false)
        dialog.max = 1
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.progress = 1
        dialog.show()
        activity.progressDialog = dialog
        val disposable = Observable.fromCallable {
            ShareHelper.enabled = true
            val uris = ArrayList<Uri>()
            val items = if (App.isSelecting) listOf(App.selectedItem) else ArrayList(App.appItems)
            for (bean in items) {
                if (!ShareHelper.enabled) break
                val uri = ShareHelper.ShareFileHelper.toShareUri(bean)
                if (uri != null) uris.add(uri)
            }
            ShareIntentFunction(type, 1).invoke(uris) as Intent
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ intent ->
                activity.dismissProgressDialog()
                AppUtils.launchShareIntent(activity, intent, type, 103)
            }, { error ->
                error.printStackTrace()
                activity.dismissProgressDialog()
            })
        activity.disposables.add(disposable)
    }
}
