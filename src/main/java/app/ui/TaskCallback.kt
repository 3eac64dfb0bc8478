/*
 * Adapts a single object to three callback roles: an RxJava source through subscribe, an RxJava
 * Consumer through accept, and a SelectionListener through onItemSelected. The id chooses the
 * branch in accept and onItemSelected, and each branch casts target to the type it expects. A
 * target that does not match its id fails with ClassCastException. subscribe ignores id and always
 * treats target as a TransferFile.
 */
package app.ui

import android.content.Context

import app.ads.util.AdUtils
import app.base.SelectionListener
import model.CountItem
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import stats.StatsLogger
import strings.StringDecoder as StringCodec
import app.util.ToastUtil
import app.transfer.share.TransferFile

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import org.json.JSONObject
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList

/**
 * Shared callback implementation; [id] selects which behaviour applies to [target].
 */
class TaskCallback(@JvmField val target: Any?, @JvmField val id: Int) : ObservableOnSubscribe<Any>,
    Consumer<Any?>, SelectionListener {

    /**
     * With id 8, the value is treated as an error: a toast is shown on the SendActivity and a
     * stats event is logged. Any other id passes the value to target, called as a function.
     */
    override fun accept(value: Any?) {
        when (id) {
            8 -> {
                val error = value as Throwable
                StringCodec.decode("NmVYZAljEmlDaSV5", "RrQrWWcg")
                StringCodec.decode("HnAjbgdpJGV1ZjlpKGUQOiA=", "jdqFAHrx")
                error.message
                // This cast throws if target is not a SendActivity, so id 8 must be paired only
                // with one.
                val activity: Context = target as SendActivity
                ToastUtil.show(activity, activity.getString(2131755150))
                StatsLogger.log(
                    StringCodec.decode("MW42dA1sHV80cDNfIXJy", "MTXElqLN"),
                    StringCodec.decode("BGNVZTh0OWZUaT1lZA==", "8cAIkplK")
                )
            }
            else -> {
                // The target is a one-argument function that takes the value.
                (target as (Any?) -> Any?).invoke(value)
            }
        }
    }

    /**
     * Stores the transfer record and then completes without emitting any item, so subscribers see
     * only onComplete, or onError if the cast or a database call throws.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val item = target as TransferFile
        if (item.status == 2) {
            // When status is 2, rows for this path are deleted before the new bean is saved.
            AdUtils.getDatabase().deleteByPath(item.path)
        }
        AdUtils.getDatabase().save(TransferBean.convert(item))
        emitter.onComplete()
    }

    /**
     * With id 9, the value goes to the progress dialog of a RecentFragment. Any other id sends it
     * to a SearchActivity handler.
     */
    override fun onItemSelected(value: Int) {
        when (id) {
            9 -> {
                // Called on the worker that prepares the share; the dialog moves on the main thread.
                val fragment = target as RecentFragment
                AndroidSchedulers.mainThread().scheduleDirect {
                    val dialog = fragment.progressDialog
                    // By the time this runs on the main thread, the dialog may be null or already
                    // dismissed, so progress is set only while it is showing.
                    if (dialog != null && dialog.isShowing) {
                        dialog.progress = value
                    }
                }
            }
            else -> {
                // The nullable cast means a null target is skipped, and a destroyed or finishing
                // activity is skipped as well.
                val activity = target as SearchActivity?
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val handler = activity.progressHandler
                    val message = handler.obtainMessage()
                    val resultMessage = CountItem(value, 0)
                    // The activity's handler must recognise what 101 to unpack the CountItem.
                    message.what = 101
                    message.obj = resultMessage
                    handler.sendMessage(message)
                }
            }
        }
    }
}
