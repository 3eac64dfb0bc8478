/*
 * Adapts one object to several callback interfaces: Rx observable source, Rx consumer,
 * window-insets listener and pinned-header position listener. The constructor-supplied kind picks
 * the branch, and target is cast to whatever that branch needs, such as an activity, a list of
 * file groups, a selection listener or a function. subscribe does the work off a subscription: it
 * reads and sets a preference flag, stores transfer files as database rows, or collects share URIs
 * while reporting progress. The other callbacks either forward to target or apply insets as
 * padding.
 */
package app.callbacks

import android.net.Uri

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView

import app.base.SelectionListener
import app.core.AppContextHolder
import app.appitem.AppItemEntity
import app.tasks.TaskDispatcher
import app.transfer.share.FileGroup
import app.transfer.share.TransferFile
import app.filetransfer.util.ShareHelper

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.theme.UnknownModeException
import strings.StringDecoder

import java.io.IOException
import java.util.ArrayList
import java.util.UUID
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PolicyCompatActivity
import app.filetransfer.util.PrefsUtil
import com.google.android.material.appbar.MaterialToolbar

/**
 * target has no fixed type, so a target that does not match its kind fails with ClassCastException
 * only when that callback first fires, not at construction.
 */
class CallbackDispatcher(val target: Any, val kind: Int): ObservableOnSubscribe<Any>, Consumer<Any?>,
    OnApplyWindowInsetsListener, PinnedHeaderRecyclerView.OnPositionListener {

    override fun onPosition(position: Int) {
        // Builds a fresh observable per position change and subscribes without handlers, so
        // anything TaskDispatcher emits or throws is not observed here.
        Observable.create(TaskDispatcher(2, position, target as SearchActivity)).subscribe()
    }


    /**
     * IOException is declared so Rx routes such failures from this source to the subscriber's
     * error path.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            11->{
                val activity = target as MainActivity
                // The flag's value is emitted before the write below, so a subscriber sees the
                // stored state from before this call.
                emitter.onNext(PrefsUtil.getInstance(activity)
                    .getBoolean(StringDecoder.decode("L2EcXzBoJncKYShfKm8AZQ1vPmsFdCxw","fCGoCI9f")))
                // Sets a flag to true under its own decoded key; this key is a different encoded
                // string from the one read above.
                PrefsUtil.getInstance(activity)
                    .putBoolean(StringDecoder.decode("PGExXytoJ3cKYShfKm8AZQ1vPmsFdCxw","e1TBXHo1"),true)
                emitter.onComplete()
            }
            4->{
                val nowTag=(target as ArrayList<FileGroup>)
                // An empty list completes with no emission and no database write.
                if (nowTag.isEmpty()){
                    emitter.onComplete()
                }else{
                    val arrayList = ArrayList<AppItemEntity>()
                    val currentTimeMillis = System.currentTimeMillis()
                    for (fileGroup in nowTag) {
                        // Groups whose file list is null or empty add no rows.
                        if (fileGroup.files != null && !fileGroup.files.isEmpty()) {
                            val iterator = fileGroup.files.iterator()
                            while (iterator.hasNext()) {
                                val transferFile: TransferFile = iterator.next()
                                // Each file gets a new random id written back onto the caller's
                                // TransferFile, and the same id becomes the row's storeId, so both
                                // sides can be matched later.
                                transferFile.sourceUrl =UUID.randomUUID().toString()
                                val it = AppItemEntity()
                                it.storeId   = transferFile.sourceUrl
                                it.fileSize= transferFile.totalBytes
                                it.lastOpenTime= transferFile.totalBytes
                                it.packageName= transferFile.fileName
                                it.apkPath=    transferFile.path
                                it.rank=2
                                it.shareType = 2
                                // All rows from one call share this timestamp, taken once before
                                // the loop.
                                it.firstOpenTime = currentTimeMillis
                                it.flags = 1
                                arrayList.add(it)
                            }
                        }
                    }
                    // This branch only completes and never calls onNext; subscribers learn of
                    // success from completion alone. A null database here throws.
                    AppDatabase.getDatabase(AppContextHolder.context)!!.appItemDao().insertAll(arrayList)
                    emitter.onComplete()
                }
            }
            else->{
                // The loop below keeps running only while this flag stays true, so clearing it
                // elsewhere stops collection early.
                ShareHelper.enabled = true
                val arrayList: ArrayList<Uri> = arrayListOf()
                val isSelecting = App.isSelecting
                val selectionListener = target as SelectionListener
                if (isSelecting) {
                    // 选中单项
                    if (ShareHelper.enabled) {
                        val uri = ShareHelper.ShareFileHelper.toShareUri(App.selectedItem)
                        if (uri != null) {
                            arrayList.add(uri)
                        }
                        // Single-item mode always reports a count of 1, even when no URI could be
                        // built for the item.
                        selectionListener.onItemSelected(1)
                    }
                } else {
                    if (isSelecting) {
                        throw UnknownModeException()
                    }
                    // 选中全部
                    try {
                        // i counts items handled and is the progress value; i2 is the list index.
                        var i = 0
                        val size: Int = App.appItems!!.size
                        var i2 = 0
                        while (i2 < size && ShareHelper.enabled) {
                            val appItemBean: AppItemBean = App.appItems!![i2 ]
                            val uri = ShareHelper.ShareFileHelper.toShareUri(appItemBean)
                            if (uri != null) {
                                arrayList.add(uri)
                            }
                            // Progress counts items, not URIs: with three items where the second
                            // gives a null URI, the list holds two URIs but the listener receives
                            // 1, 2 and 3.
                            i++
                            selectionListener.onItemSelected(i)
                            i2++
                        }
                    } catch (e: Exception) {
                        // Any failure, including null App.appItems, is only printed; the URIs
                        // gathered so far are still emitted below.
                        e.printStackTrace()
                    }
                }
                // Emitted exactly once, possibly empty, and then the stream completes.
                emitter.onNext(arrayList)
                emitter.onComplete()
            }
        }

    }



    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            else -> {
                // Left, right and bottom go onto the view; its top padding is forced to 0 and the
                // top inset is moved to the toolbar instead.
                val insetsCompat = insets.getInsets(135)
                v.setPadding(insetsCompat.left,0,insetsCompat.right,insetsCompat.bottom)
                (target as PolicyCompatActivity).findViewById<MaterialToolbar>(R.id.toolbar).apply {
                    // Only the toolbar's top padding changes; its other sides keep their current
                    // values.
                    setPadding(paddingLeft,insetsCompat.top,paddingRight,paddingBottom)
                }
                // The insets are returned unconsumed, so they still pass on to child views.
                insets
            } }


    }

    override fun accept(p0: Any?) {
        // Every kind, including the else branch, calls target as a one-argument function with the
        // value, so kind does not change behaviour here.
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

}
