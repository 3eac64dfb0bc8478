package app.callbacks

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PolicyCompatActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView

import app.connector.Connector
import app.consumers.ItemConsumer
import app.core.AppContextHolder
import app.crash.CrashEventSource
import app.cues.SubtitleCues
import app.deferred.AvailabilityHandler
import app.deferred.DeferredSource
import app.deferred.EmptySource
import app.appitem.AppItemEntity
import app.errors.UnknownModeException
import app.inject.LateValue
import app.inject.ValueProvider
import app.input.PeerListener
import app.jobs.DataSink
import app.listeners.ListItemSelectionListener
import app.media.EventFlags
import app.media.MediaParameters
import app.media.PlayerStateListener
import app.media.util.ListenerRegistry
import app.player.PlayerListener
import app.providers.ValueFactory
import app.proxy.DeferredProxy
import app.reactive.AsyncJob
import strings.StringDecoder
import app.tasks.TaskDispatcher
import app.transfer.share.FileGroup
import app.transfer.share.TransferFile
import app.ui.insets.InsetsApplier
import app.filetransfer.util.PrefsUtil
import app.filetransfer.util.ShareHelper
import app.values.LazyValue
import app.view.ContentPayload
import app.view.InsetsCompat
import app.view.InsetsListener
import app.view.ViewCompat

import com.google.android.material.appbar.MaterialToolbar

import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * target's expected type depends on kind and on which interface method is called. A mismatch
 * surfaces as ClassCastException at call time.
 */
class CallbackDispatcher(val target: Any, val kind: Int):ListenerRegistry.Event<Any>,ListenerRegistry.FinishedEvent<Any>,
    DataSink<Any>, DeferredSource, LateValue.Handler<Any>, InsetsListener, LazyValue.Source, ItemConsumer<Any>,
    PinnedHeaderRecyclerView.OnPositionListener {

    /**
     * Stores the parameters with kind 3, which invoke routes to onParametersChanged.
     */
    constructor(eventTime: PlayerListener.EventTime, parameters: MediaParameters) : this(parameters, 3)

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                (listener as PlayerStateListener).onIsLoadingChanged((target as PlaybackSnapshot).isLoading)
            }
            2 -> {
                (listener as PlayerStateListener).onCues(target as SubtitleCues)
            }
            else -> {
                (listener as PlayerListener).onParametersChanged(target as MediaParameters)
            }
        }
    }

    override fun onPosition(position: Int) {
        // Each position change starts a new job, so rapid scrolling can queue several jobs.
        AsyncJob<Any>(TaskDispatcher(2, position, target as SearchActivity)).start()
    }


    @Throws(IOException::class)
    override fun produce(emitter: AsyncJob.Emitter<Any>) {
        when (kind) {
            11->{
                val activity = target as MainActivity
                // Emits the stored flag before setting the second key to true, so the first run
                // sees the prior value.
                emitter.next(PrefsUtil.getInstance(activity)
                    .getBoolean(StringDecoder.decode("L2EcXzBoJncKYShfKm8AZQ1vPmsFdCxw","fCGoCI9f")))
                PrefsUtil.getInstance(activity)
                    .putBoolean(StringDecoder.decode("PGExXytoJ3cKYShfKm8AZQ1vPmsFdCxw","e1TBXHo1"),true)
                emitter.complete()
            }
            4->{
                // An empty list completes without emitting or touching the database.
                val nowTag=(target as ArrayList<FileGroup>)
                if (nowTag.isEmpty()){
                    emitter.complete()
                }else{
                    val arrayList = ArrayList<AppItemEntity>()
                    val currentTimeMillis = System.currentTimeMillis()
                    for (fileGroup in nowTag) {
                        if (fileGroup.files != null && !fileGroup.files.isEmpty()) {
                            val iterator = fileGroup.files.iterator()
                            while (iterator.hasNext()) {
                                val transferFile: TransferFile = iterator.next()
                                // Each file gets a fresh random id, written back into the
                                // TransferFile and used as the row's storeId. Rerunning on the
                                // same groups inserts new rows rather than updating.
                                transferFile.sourceUrl =UUID.randomUUID().toString()
                                val it = AppItemEntity()
                                it.storeId   = transferFile.sourceUrl
                                it.fileSize= transferFile.totalBytes
                                // lastOpenTime is set from the byte count, not a timestamp.
                                it.lastOpenTime= transferFile.totalBytes
                                it.packageName= transferFile.fileName
                                it.apkPath=    transferFile.path
                                it.rank=2
                                it.shareType = 2
                                // All rows from one call share the same firstOpenTime.
                                it.firstOpenTime = currentTimeMillis
                                it.flags = 1
                                arrayList.add(it)
                            }
                        }
                    }
                    // Groups with null or empty files contribute nothing. If every group is empty,
                    // insertAll gets an empty list.
                    AppDatabase.getDatabase(AppContextHolder.context)!!.appItemDao().insertAll(arrayList)
                    emitter.complete()
                }
            }
            else->{
                // Set true here and re-read in the loop, so other code clearing it stops the walk
                // partway.
                ShareHelper.enabled = true
                val arrayList: ArrayList<Uri> = arrayListOf()
                val isSelecting = App.isSelecting
                val selectionListener = target as ListItemSelectionListener
                if (isSelecting) {
                    // 选中单项
                    if (ShareHelper.enabled) {
                        // A null URI is skipped, but the listener is still told one item was
                        // selected.
                        val uri = ShareHelper.toShareUri(App.selectedItem)
                        if (uri != null) {
                            arrayList.add(uri)
                        }
                        selectionListener.onItemSelected(1)
                    }
                } else {
                    // This branch is reached only when isSelecting is false, so this check never
                    // throws.
                    if (isSelecting) {
                        throw UnknownModeException()
                    }
                    // 选中全部
                    try {
                        var i = 0
                        val size: Int = App.appItems!!.size
                        var i2 = 0
                        // i counts processed items, including those whose URI was null. The
                        // listener gets 1, 2, 3 and so on as progress.
                        while (i2 < size && ShareHelper.enabled) {
                            val appItemBean: AppItemBean = App.appItems!![i2 ]
                            val uri = ShareHelper.toShareUri(appItemBean)
                            if (uri != null) {
                                arrayList.add(uri)
                            }
                            i++
                            selectionListener.onItemSelected(i)
                            i2++
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                emitter.next(arrayList)
                emitter.complete()
            }
        }

    }



    override fun whenAvailable(c: AvailabilityHandler) {
        val proxy = target as DeferredProxy
        // Holding the proxy's lock keeps the delegate check and the registration consistent with a
        // concurrent swap.
        synchronized(proxy) {
            // With an empty delegate the handler is queued for later, and it is still passed to
            // the delegate.
            if (proxy.delegate is EmptySource){
                proxy.pendingHandlers.add(c)
            }
            proxy.delegate.whenAvailable(c)
        }

    }


    override fun handle(it: ValueProvider<Any>) {
        (it.get() as Connector).register(target as CrashEventSource)

        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    override fun onFinished(p0: Any?, p1: EventFlags?) {
        p0 as PlayerStateListener
        target as PlaybackEngine

    }

    override fun onApplyWindowInsets(v: View, insets: InsetsCompat): InsetsCompat {
        return when (kind) {
            8 -> {
                val applier = target as InsetsApplier
                applier.applyInsets(v,
                    insets.impl.getInsets(if (applier.handlesIme()) 143 else 135))
                insets
            }else -> {
                val insetsCompat = insets.impl.getInsets(135)
                // Top inset goes to the toolbar instead of the root view, so the toolbar
                // background extends under the status bar.
                v.setPadding(insetsCompat.left,0,insetsCompat.right,insetsCompat.bottom)
                (target as PolicyCompatActivity).findViewById<MaterialToolbar>(R.id.toolbar).apply {
                    setPadding(paddingLeft,insetsCompat.top,paddingRight,paddingBottom)
                }
                insets
            } }


    }



    /**
     * Every kind runs the same call, and target must be a one-argument function.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            15->{
                (target as (Any?) -> Any?).invoke(p0)
            }
            17->{
                (target as (Any?) -> Any?).invoke(p0)
            }
            16->{
                (target as (Any?) -> Any?).invoke(p0)
            }
            18->{
                (target as (Any?) -> Any?).invoke(p0)

            }
            12->{
                (target as (Any?) -> Any?).invoke(p0)

            }
            else -> {
                (target as (Any?) -> Any?).invoke(p0)
            }
        }
    }



    fun dispatchClick(position :Int,v :View):Unit{
        val adView = target as com.my.target.u_2
        // Clicks on disabled views are ignored, and nothing happens without a listener.
        if (v.isEnabled) {
            val clickListener = adView.s
            if (clickListener != null) {
                (clickListener as com.my.target.A_2.b_2).a(position)
            }
        }
    }

    fun commitContent(
        f:PeerListener,
        flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        // From API 25, flag bit 0x01 asks for read permission on the content first. If that
        // request fails, the content is rejected with false.
        if (Build.VERSION.SDK_INT >= 25 && flags and 0x01 != 0) {
            try {
                f.info.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e
                )
                return false
            }
            val inputContentInfo =
               f.info.getInputContentInfo() as Parcelable?
            if (opts == null) {
                opts = Bundle()
            } else {
                // The caller's extras are copied before the content info is added, so the caller's
                // Bundle is left unchanged.
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val clip = ClipData(
            f.info.description, ClipData.Item(f.info.getContentUri())
        )
        val builder: ContentPayload.Builder
        // API 31+ uses the platform payload builder, older versions fill the legacy builder
        // directly. Both use source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = ContentPayload.PlatformBuilder(clip, 2)
        } else {
            val legacyBuilder = ContentPayload.LegacyBuilder()
            builder = legacyBuilder
            legacyBuilder.clip = clip
            legacyBuilder.source = 2
        }
        builder.setLinkUri(f.info.getLinkUri())
        builder.setExtras(opts)
        val result: ContentPayload = builder.build()
        // performReceiveContent returns the unconsumed remainder, so null means everything was
        // handled.
        return if (ViewCompat.performReceiveContent(target as AppCompatEditText, result) == null
        ) true else false
    }

    override fun supply(): Any? {
        return (target as ValueFactory).compute()
    }

}
