package app.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import analytics.EventListener
import callbacks.ValueConsumer
import dialogs.TransferDialog
import files.FileOpener
import http.SettingsFetcher
import listeners.ValueListener
import loaders.RecentSource
import loading.LoadingCallback
import media.FileTypes
import messages.ResultMessage
import net.GetRequest
import reactive.CreateStream
import schedulers.SchedulerProvider
import settings.SettingsManager
import stats.ActivityTask
import stats.StatsLogger
import storage.TransferStore
import streams.StreamSource
import strings.StringDecoder
import app.util.ToastUtil
import tracking.EventTracker
import transfer.TransferItem
import util.IoUtils

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzab
import com.google.android.gms.measurement.internal.zzfw
import com.google.android.gms.measurement.internal.zzhc
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zznp
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList

import org.json.JSONObject

/**
 * Shared callback implementation; [id] selects which behaviour applies to [target].
 */
class TaskCallback(@JvmField val target: Any?, @JvmField val id: Int) : ServiceHost, Continuation<Any?, Any?>,
    EventListener, LoadingCallback, StreamSource, SuccessContinuation<Any?, Any?>, ValueConsumer, ValueListener,
    CustomEventNativeListener {

    /**
     * Rejects a null target up front, so the getters that cast target to zzhj fail here rather
     * than on first use.
     */
    constructor(target: zzhj) : this(Preconditions.checkNotNull(target), 0)

    override fun accept(value: Any?) {
        // Only 4 and 8 are special-cased; any other id assumes target is an ActivityTask and value
        // is an Int progress delta.
        when (id) {
            4 -> {
                // A null value is ignored; a non-null value without a transferBean also does
                // nothing.
                val bean = value as ContentBean?
                if (bean != null) {
                    val transferBean = bean.transferBean
                    if (transferBean != null) {
                        val viewable = FileTypes.isViewable(transferBean.path)
                        val activity = target as CompleteActivity
                        // Checks run in order, so a path that is both viewable and installable is
                        // opened, never installed.
                        if (viewable) {
                            FileOpener.open(activity, bean.transferBean.path)
                        } else if (FileTypes.isInstallable(bean.transferBean.path)) {
                            activity.transferHandler.handle(bean.transferBean)
                        } else if (FileTypes.isImage(bean.transferBean.path)) {
                            activity.startActivity(
                                PhotoDetailActivity.newIntent(ContentBean(bean.transferBean.toAppItemBean()), 1)
                            )
                        }
                    }
                }
            }
            8 -> {
                // The value must be a Throwable here; any other type throws ClassCastException.
                val error = value as Throwable
                StringDecoder.decode("NmVYZAljEmlDaSV5", "RrQrWWcg")
                StringDecoder.decode("HnAjbgdpJGV1ZjlpKGUQOiA=", "jdqFAHrx")
                error.message
                val activity: Context = target as SendActivity
                ToastUtil.show(activity, activity.getString(2131755150))
                StatsLogger.log(
                    StringDecoder.decode("MW42dA1sHV80cDNfIXJy", "MTXElqLN"),
                    StringDecoder.decode("BGNVZTh0OWZUaT1lZA==", "8cAIkplK")
                )
            }
            else -> {
                val amount = value as Int
                val activity = (target as ActivityTask).activity
                // Skips the update once the activity is going away, because touching its dialog
                // then would act on a dead window.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val progressDialog = activity.progressDialog
                    if (progressDialog != null) {
                        val current = activity.progressDialog!!
                        // Adds the delta to the current progress, e.g. 40 plus an amount of 15
                        // gives 55.
                        progressDialog.progress = current.progress + amount
                    }
                }
            }
        }
    }

    override fun onLoadingStart() {
        val dialog = target as TransferDialog
        // Only one loading dialog is created per TransferDialog; repeated start calls reuse the
        // existing one.
        if (dialog.loadingDialog == null) {
            val activity = dialog.activity
            if (!activity.isDestroyed) {
                val progressDialog = ProgressDialog(activity)
                progressDialog.setMessage(activity.getString(2131755200))
                // Not cancelable, so the user cannot dismiss it before onLoadingFinished runs.
                progressDialog.setCancelable(false)
                progressDialog.show()
                dialog.loadingDialog = progressDialog
            }
        }
    }

    override fun onLoadingFinished(success: Boolean) {
        val dialog = target as TransferDialog
        dialog.dismiss()
        val loadingDialog = dialog.loadingDialog
        if (loadingDialog != null) {
            loadingDialog.dismiss()
        }
        // Cleared after dismissing so a later onLoadingStart can show a fresh dialog.
        dialog.loadingDialog = null
        if (!success) {
            Toast.makeText(dialog.context, dialog.context.getString(2131755203), 0).show()
        }
    }

    override fun subscribe(emitter: CreateStream.Emitter) {
        val item = target as TransferItem
        // An item with status 2 has its old record removed before the new one is saved, so only
        // one record remains under that key.
        if (item.status == 2) {
            TransferStore.getInstance().remove(item.key)
        }
        TransferStore.getInstance().save(TransferBean.convert(item))
        // The stream completes even if nothing was removed; errors from the store propagate
        // instead.
        emitter.complete()
    }

    fun getLocalStore(): LocalStore {
        val store = (target as zzhj).h
        zzhj.d(store)
        return store
    }

    override fun then(result: Any?): Task<Any?> {
        val manager = target as SettingsManager
        val request = manager.request
        val fetcher = manager.fetcher
        var writer: FileWriter? = null
        var json: JSONObject?
        try {
            val params = SettingsFetcher.buildQueryParams(request)
            val getRequest = GetRequest(fetcher.url, params)
            val headers = getRequest.headers
            headers.put("User-Agent", "Crashlytics Android SDK/19.0.2")
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "DEVELOPER_TOKEN_PLACEHOLDER")
            SettingsFetcher.applyHeaders(getRequest, request)
            Log.isLoggable("FirebaseCrashlytics", 3)
            params.toString()
            Log.isLoggable("FirebaseCrashlytics", 2)
            json = fetcher.parseResponse(getRequest.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            json = null
        }
        if (json != null) {
            val settings = manager.parser.parse(json)
            val expiresAt = settings.expiresAtMillis
            val cache = manager.cache
            Log.isLoggable("FirebaseCrashlytics", 2)
            try {
                // Stores the expiry inside the cached JSON so a later read can tell whether the
                // cache is stale.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cache.file as File)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs on every path, including when the FileWriter constructor failed and writer
                // is still null.
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            json.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val instanceId = request.instanceId
            val editor = manager.context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            manager.currentSettings.set(settings)
            // Uses trySetResult so a result that was already set is left as is instead of
            // throwing.
            manager.pendingResult.get().trySetResult(settings)
        }
        // Always resolves with null; callers read the settings from the manager, not from this
        // task.
        return Tasks.forResult(null)
    }

    override fun onValue(value: Int) {
        when (id) {
            9 -> {
                val fragment = target as RecentFragment
                val source = RecentSource(fragment, value, 2)
                CreateStream(source).runOn(SchedulerProvider.scheduler()).start()
            }
            else -> {
                // The activity is nullable here, and a null, destroyed or finishing activity drops
                // the value silently.
                val activity = target as SearchActivity?
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val handler = activity.handler
                    val message = handler.obtainMessage()
                    val resultMessage = ResultMessage(value, 0)
                    // The activity's handler must recognise what 101 to unpack the ResultMessage.
                    message.what = 101
                    message.obj = resultMessage
                    handler.sendMessage(message)
                }
            }
        }
    }

    fun getToolkit(): zznp {
        val toolkit = (target as zzhj).l
        zzhj.d(toolkit)
        return toolkit
    }

    override fun onEvent(args: Bundle?) {
        (target as EventTracker).logEvent("clx", "_ae", args)
    }

    fun verifyScheduler() {
        val scheduler = (target as zzhj).j
        zzhj.c(scheduler)
        scheduler.j()
    }

    override fun then(task: Task<Any?>): Any? {
        val list = ArrayList<Any?>()
        // Copies the list so later changes to target do not affect the returned result.
        list.addAll(target as List<Any?>)
        return Tasks.forResult(list)
    }

    override fun getContext(): Context {
        return (target as zzhj).a
    }

    override fun getClock(): Clock {
        return (target as zzhj).n
    }

    override fun getConfig(): zzab {
        return (target as zzhj).f
    }

    override fun getMonitor(): zzfw {
        val monitor = (target as zzhj).i
        zzhj.c(monitor)
        return monitor
    }

    override fun getScheduler(): zzhc {
        val scheduler = (target as zzhj).j
        zzhj.c(scheduler)
        return scheduler
    }
}
