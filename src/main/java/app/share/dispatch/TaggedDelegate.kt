package app.share.dispatch

import analytics.AnalyticsListener
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import app.callbacks.DrainLimit
import app.shareutil.FileTypeClassifier
import breadcrumbs.BreadcrumbSink
import breadcrumbs.Breadcrumbs
import buffers.Dispatcher
import cache.OrderedHashMap
import checks.CountTracker
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzfpj
import com.google.android.gms.internal.ads.zzgdj
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.measurement.internal.zzim
import com.google.android.gms.measurement.internal.zzin
import com.google.android.gms.tasks.OnFailureListener
import constants.Constants
import consumer.ValueConsumer
import ecc.GaloisField
import ecc.GfPoly
import ecc.ReedSolomonException
import events.Subscriber
import flags.FlagHolder
import handler.ResultHandler
import holders.ImageHolder
import holders.TextHolder
import installer.ApkInstallHelper
import listeners.Listener
import loading.StoragePermissions
import model.CountItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import resource.DecodeWriter
import resource.ResourceDecoder
import result.OfferListener
import result.OfferResult
import selection.ListHolder
import app.base.SelectionListener

/**
 * Multi-purpose callback: [kind] selects the role, [target] holds the object that role works on.
 */
class TaggedDelegate(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : zzgdj, StoragePermissions, OfferListener, ValueConsumer,
    BreadcrumbSink, AnalyticsListener,
    ResourceDecoder, ResultHandler, Subscriber,
    SelectionListener, zzfpj, OnFailureListener,
    CustomEventInterstitialListener {

    constructor(reporter: zzk) : this(Objects.requireNonNull(reporter), 20)

    constructor(adapter: CustomEventAdapter, listener: MediationInterstitialListener) : this(listener, 22)

    constructor(generator: zzau) : this(Objects.requireNonNull(generator), 0)

    constructor(kind: Int) : this(initialTarget(kind), kind)

    override fun writeStreamToFile(data: Any, file: File, options: DecodeWriter): Boolean {
        val stream = data as InputStream; val pool = target as Dispatcher; val buf = pool.acquire(65536, ByteArray::class.java) as ByteArray; var fos: OutputStream? = null; return try {
            fos = FileOutputStream(file)
            while (true) { val read = stream.read(buf); if (read == -1) break; fos.write(buf, 0, read) }
            fos.close()
            true
        } catch (e: IOException) { Log.isLoggable("StreamEncoder", Log.DEBUG); false } finally { if (fos != null) { try { fos.close() } catch (e: IOException) { } }; pool.release(buf) }
    }

    override fun drainUntil(v: DrainLimit): Boolean { var madeProgress = false; while (true) { val head = nextTimestamp(); if (head == Long.MIN_VALUE) break; var stolePastFence = false; for (s in (target as Array<out StoragePermissions>)) { val t = s.nextTimestamp(); if (t == head || (t != Long.MIN_VALUE && t <= v.position)) stolePastFence = s.drainUntil(v) or stolePastFence }; madeProgress = madeProgress or stolePastFence; if (!stolePastFence) break }; return madeProgress }
    override fun indexAfter(l: Long): Int = if (l < 0L) 0 else -1
    override fun minimumDelay(i: Int): Long { CountTracker.checkArgument(i == 0); return 0L }
    override fun itemCount(): Int = 1
    override fun hasPending(): Boolean { var r = false; for (s in target as Array<out StoragePermissions>) if (s.hasPending()) { r = true; break }; return r }
    override fun seekTo(l: Long) { for (s in (target as Array<out StoragePermissions>)) s.seekTo(l) }
    override fun earliestDeadline(): Long { var min = Long.MAX_VALUE; for (s in (target as Array<out StoragePermissions>)) { val t = s.earliestDeadline(); if (t != Long.MIN_VALUE) min = minOf(min, t) }; return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min }

    override fun onFailure(e: Exception) { (target as FlagHolder).running = false }

    override fun zza(i: Int, l: Long) { val k = target as zzk; k.h.zzd(i, System.currentTimeMillis() - l) }
    override fun zzb(i: Int, l: Long, s: String) { val k = target as zzk; k.h.zze(i, System.currentTimeMillis() - l, s) }
    override fun zza(e: Throwable) {
        zzv.D.h.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val g = target as zzau
        zzaa.d(g.k, "sgf", Pair("sgf_reason", e.message), Pair("se", "query_g"), Pair("ad_format", "BANNER"), Pair("rtype", Integer.toString(6)), Pair("scar", "true"), Pair("sgi_rn", Integer.toString(g.C.get())))
        zze.b; zzo.d("Failed to initialize webview for loading SDKCore. ", e)
        if (zzbd.d.c.zzb(zzbde.zzkf) as Boolean && !g.B.get() && g.C.getAndIncrement() < zzbd.d.c.zzb(zzbde.zzkg) as Int) { g.l0() }
    }
    override fun zzb(o: Any?) {
        val result = o as zzbk
        zze.b; zzo.b("Initialized webview successfully for SDKCore.")
        if (zzbd.d.c.zzb(zzbde.zzkf) as Boolean) { val g = target as zzau; zzaa.d(g.k, "sgs", Pair("se", "query_g"), Pair("ad_format", "BANNER"), Pair("rtype", Integer.toString(6)), Pair("scar", "true"), Pair("sgi_rn", Integer.toString(g.C.get()))); g.B.set(true) }
    }

    companion object {
        @JvmStatic fun fromText(s: String) = TaggedDelegate(if (TextUtils.isEmpty(s) || s.length > 1) zzim.UNINITIALIZED else zzin.b(s[0]), 3)

        @JvmStatic @Throws(JSONException::class) fun buildEventJson(bundle: Bundle, name: String): String {
            val toReturn = JSONObject(); val params = JSONObject(); for (key in bundle.keySet()) { params.put(key, bundle.get(key)) }; toReturn.put("name", name); toReturn.put("parameters", params); return toReturn.toString()
        }

        private fun initialTarget(kind: Int): Any? = when (kind) {
            6 -> null
            7 -> LinkedHashSet<Any>()
            8 -> { val map = HashMap<Any, Any>(); HashMap<Any, Any>(); map }
            13 -> Constants.DEFAULT
            else -> OrderedHashMap(5, 1.0f, false)
        }
    }
    override fun logAnalyticsEvent(bundle: Bundle, name: String) { try { (target as Breadcrumbs?)?.let { it.record("\$A\$:" + buildEventJson(bundle, name)) } } catch (e: JSONException) { Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null) } }
    override fun setLogger(breadcrumbs: Breadcrumbs) { target = breadcrumbs; Log.isLoggable("FirebaseCrashlytics", Log.DEBUG) }

    override fun get(): Any? = target

    override fun accept(o: Any?) {
        when (kind) {
            10 -> { val value = o as String; val holder = target as TextHolder; holder.textView.setText(value) }
            11 -> { val bitmap = o as Bitmap; val holder = target as ImageHolder; holder.imageView.setImageBitmap(bitmap) }
            14 -> {
                val contentBean = o as ContentBean? ?: return; val task = contentBean.task ?: return; val activity = target as SendActivity
                if (FileTypeClassifier.isIgnored(task.path)) { ApkInstallHelper.install(activity, contentBean.task.path) }
                else if (FileTypeClassifier.isApk(contentBean.task.path)) { activity.transferQueue.add(TransferBean.convert(contentBean.task)) }
                else if (FileTypeClassifier.isArchive(contentBean.task.path)) { activity.startActivity(PhotoDetailActivity.createIntent(ContentBean(AppItemBean().apply { imgPath = task.path; sourceDir = task.path; size = task.totalBytes; name = task.fileName }), 2)) }
            }
            else -> (target as ListHolder).items = o as List<*>
        }
    }

    override fun listAt(l: Long): List<*> = if (l >= 0) target as List<*> else emptyList<Any>()

    override fun onItemSelected(i: Int) {
        val activity = target as SelectedActivity?; if (activity == null || activity.isDestroyed || activity.isFinishing) return
        val handler = activity.handler
        val message = handler.obtainMessage()
        val item = CountItem(i, 0)
        message.what = 101
        message.obj = item
        handler.sendMessage(message)
    }

    @Synchronized fun removeListener(listener: Listener) { (target as LinkedHashSet<Any>).remove(listener) }

    override fun handleBillingResult(value: Any?) {
        val offerResult = value as OfferResult
        val activity = target as ProxyBillingActivityV2
        val responseData = zzb.zze(offerResult.data, "ProxyBillingActivityV2")
        val resultReceiver = activity.d
        if (resultReceiver != null) { resultReceiver.send(responseData.a, offerResult.data?.getExtras()) }
        if (offerResult.resultCode != -1 || responseData.a != 0) { zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + offerResult.resultCode + " and billing's responseCode: " + responseData.a) }
        activity.finish()
    }

    override fun nextTimestamp(): Long { var min = Long.MAX_VALUE; for (s in (target as Array<out StoragePermissions>)) { val t = s.nextTimestamp(); if (t != Long.MIN_VALUE) min = minOf(min, t) }; return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min }

    /** Reed-Solomon correction of [received] in place, using [numECCodewords] check words. */
    @Throws(ReedSolomonException::class) fun decodeErrors(numECCodewords: Int, received: IntArray) {
        var messageWithoutLeadingZeros = received
        if (received.size == 0) { throw IllegalArgumentException() }
        val length = received.size
        if (length > 1 && received[0] == 0) {
            var dataStart = 1
            while (dataStart < length && received[dataStart] == 0) { dataStart++ }
            if (dataStart == length) { messageWithoutLeadingZeros = intArrayOf(0) } else {
                val remaining = length - dataStart
                messageWithoutLeadingZeros = IntArray(remaining)
                System.arraycopy(received, dataStart, messageWithoutLeadingZeros, 0, remaining)
            }
        }
        val s = IntArray(numECCodewords)
        var noError = true
        val field = target as GaloisField
        for (i in 0 until numECCodewords) {
            val point = field.expTable[field.generatorBase + i]
            var c: Int
            if (point == 0) { c = messageWithoutLeadingZeros[messageWithoutLeadingZeros.size - 1] }
            else if (point == 1) { c = 0; for (coefficient in messageWithoutLeadingZeros) { c = c xor coefficient } }
            else { c = messageWithoutLeadingZeros[0]; for (j in 1 until messageWithoutLeadingZeros.size) { c = field.multiply(point, c) xor messageWithoutLeadingZeros[j] } }
            s[numECCodewords - 1 - i] = c
            if (c != 0) { noError = false }
        }
        if (noError) { return }
        var divisor = GfPoly(field, s); var remainder = field.buildMonomial(numECCodewords, 1)
        if (remainder.degree() >= divisor.degree()) { val tmp = remainder; remainder = divisor; divisor = tmp }
        var t = field.one; var tLast = field.zero
        while (true) {
            val next = remainder; remainder = divisor; divisor = next
            if (divisor.degree() < numECCodewords / 2) { break }
            if (divisor.isZero()) { throw ReedSolomonException("r_{i-1} was zero") }
            val dltInverse = field.inverse(divisor.coefficient(divisor.degree()))
            var quotient = field.zero
            while (remainder.degree() >= divisor.degree() && !remainder.isZero()) {
                val degreeDiff = remainder.degree() - divisor.degree(); val scale = field.multiply(remainder.coefficient(remainder.degree()), dltInverse)
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale)); remainder = remainder.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale))
            }
            val newT = quotient.times(t).addOrSubtract(tLast)
            if (remainder.degree() >= divisor.degree()) { throw IllegalStateException("Division algorithm failed to reduce polynomial?") }
            tLast = t; t = newT
        }
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) { throw ReedSolomonException("sigmaTilde(0) was zero") }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.multiplyScalar(inverse); val omega = divisor.multiplyScalar(inverse)
        val errorCount = sigma.degree()
        val errorLocations: IntArray
        if (errorCount == 1) { errorLocations = intArrayOf(sigma.coefficient(1)) } else {
            errorLocations = IntArray(errorCount)
            var e = 0
            var i = 1
            while (i < field.size && e < errorCount) { if (sigma.evaluateAt(i) == 0) { errorLocations[e] = field.inverse(i); e++ }; i++ }
            if (e != errorCount) { throw ReedSolomonException("Error locator degree does not match number of roots") }
        }
        val values = errorLocations.size; val forney = IntArray(values)
        for (l in 0 until values) {
            val xi = field.inverse(errorLocations[l]); var product = 1
            for (j in 0 until values) { if (l != j) { val term = field.multiply(errorLocations[j], xi); product = field.multiply(product, if ((term and 0x1) == 0) term or 0x1 else term and 0x1.inv()) } }
            forney[l] = field.multiply(omega.evaluateAt(xi), field.inverse(product)); if (field.generatorBase != 0) { forney[l] = field.multiply(forney[l], xi) }
        }
        for (l in errorLocations.indices) { val last = received.size - 1; val location = errorLocations[l]; if (location == 0) { throw IllegalArgumentException() }; val position = last - field.logTable[location]; if (position < 0) { throw ReedSolomonException("Bad error location") }; received[position] = received[position] xor forney[l] }
    }
}
