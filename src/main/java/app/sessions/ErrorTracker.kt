package app.sessions

import app.applist.AppListHost
import app.applist.DateGroupBuilder
import app.base.AppContextHolder
import app.filetransfer.util.AppUtils
import app.filetransfer.util.PrefsUtil
import app.install.ApkInstallHelper
import app.launch.LaunchState
import app.selection.SelectionNotifier
import app.shareutil.FileTypeClassifier
import model.CountItem
import L5.d1_2
import L5.f1_2
import Y3.t_2
import u8.E0_2
import c2.m_2
import app.base.n_2

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.webkit.WebView

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.OnSuccessListener
import com.zjsoft.admob.o_2

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject

/**
 * Serves many unrelated callback interfaces. [target] holds the object a callback works on,
 * and [kind] picks the branch where one method serves several uses.
 */
class ErrorTracker(@JvmField var target: Any?, @JvmField val kind: Int) : f1_2, d.b_2<Any?>, S9.b_2<Any?>, m_2,
    zabz, OnPaidEventListener, j5.b_2<Any?>, k4.c_2<Bitmap, BitmapDrawable>, S9.c_2<Any?, Any?>, n_2,
    O9.d_2<Any?>, OnSuccessListener<Any?>, CustomEventBannerListener {

    constructor(kind: Int) : this(
        when (kind) {
            10 -> AtomicInteger(0)
            19 -> null
            else -> ArrayList<Any?>()
        }, kind
    )

    constructor(context: Context) : this(
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle.EMPTY,
        0
    )

    constructor(fileStore: a7.c_2) : this(File(fileStore.b, "com.crashlytics.settings.json"), 7)
    constructor(initial: Boolean) : this(AtomicBoolean(initial), 12)

    fun setIfAbsent(value: E0_2?) {
        if (target as E0_2? != null) {
            return
        }
        target = value
    }

    override fun a(appId: String?, name: String?, params: Bundle?) {
        val service = target as zznc
        if (TextUtils.isEmpty(appId)) {
            val host = service.l
            if (host != null) {
                val logger = host.i
                zzhj.c(logger)
                logger.g.c("AppId not known when logging event", name)
                return
            }
        } else {
            service.zzl().s(d1_2(this, appId, name, params, 0))
        }
    }

    override fun accept(o: Any?) {
        var allSelected = true
        when (kind) {
            5 -> {
                val list = o as List<Nothing>
                val activity = target as CompleteActivity
                activity.adapter.items.addAll(list)
                activity.adapter.notifyDataSetChanged()
            }
            11 -> {
                val bean = o as ContentBean?
                if (bean != null) {
                    val task = bean.task
                    if (task != null) {
                        val isApk = FileTypeClassifier.isApk(task.path)
                        val activity = target as ReceiveActivity
                        if (isApk) {
                            ApkInstallHelper.install(activity, bean.task.path)
                        } else if (FileTypeClassifier.isMedia(bean.task.path)) {
                            activity.preparePlayer()
                            val player = activity.player
                            val current = bean.task
                            player.play(TransferBean.convert(current))
                        } else if (FileTypeClassifier.isImage(bean.task.path)) {
                            val current = bean.task
                            val item = AppItemBean()
                            item.setImgPath(current.path)
                            item.setSourceDir(current.path)
                            item.setSize(current.size)
                            item.setName(current.name)
                            activity.startActivity(PhotoDetailActivity.newIntent(ContentBean(item), 3))
                        }
                    }
                }
            }
            13 -> {
                val intent = PhotoDetailActivity.intentOf(o as ContentBean?)
                (target as PhotoFragment).e0(intent)
            }
            else -> {
                val pair = o as Pair<*, *>
                val fragment = target as VideoFragment
                val items = fragment.adapter.groups.get(pair.first as Int).items
                val bean = items.get(pair.second as Int) as ContentBean
                val wasSelected = bean.selected
                val selected = !wasSelected
                bean.selected = selected
                val info = bean.info()
                AppUtils.markSelected(info, selected)
                AppUtils.syncSelected(info, selected)
                val size = items.size
                for (i in 0 until size) {
                    val item = items.get(i) as ContentBean?
                    if (item != null && !item.selected) {
                        allSelected = false
                        break
                    }
                }
                fragment.adapter.groups.get(pair.first as Int).header.selected = allSelected
                fragment.adapter.notifyDataSetChanged()
                if (!wasSelected) {
                    SelectionNotifier.notifySelected(fragment.q())
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val list = o as List<Nothing>
        val host = target as AppListHost
        val source = DateGroupBuilder(host, list, 1002)
        return Y9.c_2(source)
    }

    override fun b(bundle: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        lock.lock()
        try {
            client.j = ConnectionResult.RESULT_SUCCESS
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            lock.unlock()
        }
    }

    override fun c(o: Any?) {
        val result = o as d.a_2
        val activity = target as ProxyBillingActivityV2
        val data = result.b
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val receiver = activity.c
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.a
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return db.a_2.a(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        )
    }

    override fun d(emitter: Y9.c_2.a_2<Any?>) {
        val state = target as LaunchState
        val shown = state.shown
        var show = false
        if (!shown && la.b_2.b("", "") == state.type) {
            val prefs = PrefsUtil.getInstance(AppContextHolder.context)
            val key = la.b_2.b("", "")
            show = !prefs.prefs.getBoolean(key, false)
            state.shown = show
        }
        emitter.d(show)
        emitter.a()
    }

    override fun e(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun f(cause: Int, flag: Boolean) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        lock.lock()
        try {
            if (client.k) {
                client.k = false
                client.b.f(cause, flag)
                client.j = null
                client.i = null
            } else {
                client.k = true
                client.c.onConnectionSuspended(cause)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun g(count: Int) {
        val activity = target as MainActivity?
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val handler = activity.handler
            val message = handler.obtainMessage()
            val item = CountItem(count, 0)
            message.what = 101
            message.obj = item
            handler.sendMessage(message)
        }
    }

    override fun get(): Any? {
        val context = (target as A5.d_2).b as Context
        return i5.i_2(context, A9.g_2(22), A9.a_2(29))
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return db.a_2.a(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        )
    }

    override fun onPaidEvent(value: AdValue) {
        val listener = target as o_2
        val ad = listener.b
        val adUnitId = ad.i
        val responseId = if (ad.b.responseInfo != null) ad.b.responseInfo.a() else ""
        val placement = ad.f
        com.zjsoft.admob.b_2.d(listener.a, value, adUnitId, responseId, "AdmobOpenAd", placement)
    }

    override fun i(resource: t_2<Bitmap>?, options: W3.h): t_2<BitmapDrawable>? {
        return if (resource == null) null else f4.t_2(target as Resources, resource)
    }

    override fun j(result: ConnectionResult) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        lock.lock()
        try {
            client.j = result
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            lock.unlock()
        }
    }

    override fun onSuccess(o: Any?) {
        x9.b_2.d = System.currentTimeMillis()
        (target as x9.b_2).b = false
    }

    fun transformPath(path: Path) {
        val contents = target as ArrayList<*>
        for (i in contents.size - 1 downTo 0) {
            val content = contents[i] as H3.t_2?
            if (content != null && !content.a) {
                R3.g_2.a(
                    path,
                    content.d.l() / 100.0f,
                    content.e.l() / 100.0f,
                    content.f.l() / 360.0f
                )
            }
        }
    }

    fun getSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    fun readCachedSettings(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var fileInputStream: FileInputStream? = null
        return try {
            val file = target as File
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2)
                null
            } else {
                fileInputStream = FileInputStream(file)
                JSONObject(V6.g_2.i(fileInputStream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            V6.g_2.b(
                fileInputStream,
                "Error while closing settings cache file."
            )
        }
    }
}
