package app.callbacks

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.View

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

import adapter.BaseListAdapter
import ads.AdSection
import ads.BannerSection
import ads.LoadError
import codec.CodecDescriptor
import codec.CodecSelector
import consumers.ValueConsumer
import crash.NativeComponent
import crash.NativeComponentRef
import errors.ErrorLogger
import feedback.SelectionFeedback
import fragments.AppListFragment
import functions.FunctionSupport
import handlers.ItemResultHandler
import inject.DeferredValue
import inject.ValueProvider
import layout.EdgeToEdgeHelper
import loader.SectionLoader
import logging.DebugLog
import mainthread.MainThreadScheduler
import media.PlayerObserver
import media.TrackFormat
import observers.CallbackObserver
import playback.PlaybackObserver
import prepare.PreparationTask
import scheduling.WorkBootstrapper
import schedulers.WorkerPools
import selection.SelectionManager
import sessions.SessionEventCodec
import sessions.SessionRecord
import source.LoadData
import source.LoadInfo
import sources.CallableSource
import sources.MappedSource
import strings.StringDecoder
import suppliers.ValueSupplier
import sync.SyncGuard
import tasks.ActivityTask
import transfer.TransferMapper
import transformers.PayloadTransformer
import ui.DialogKeyListener
import ui.ResultHandler
import ui.SearchResultHandler
import util.ListenerGroup
import viewcompat.InsetsListener
import viewcompat.WindowInsetsWrapper

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException

/**
 * Shared callback implementation for many listener interfaces; [type] selects the
 * behaviour where one method serves several cases, [target] is the object acted on.
 */
class CallbackAdapter(
    val target: Any?,
    val type: Int,
) :
    ValueSupplier,
    DeferredValue.Handler,
    ListenerGroup.Event,
    CodecSelector.Scorer,
    com.my.target.v_2.a_2,
    ValueConsumer,
    InsetsListener,
    com.my.target.a_2.b_2,
    BaseListAdapter.ItemClickListener,
    com.my.target.X_2.b_2,
    PreparationTask.Listener,
    SyncGuard.Section,
    Continuation<Any?, Any?>,
    PayloadTransformer {

    /**
     * Both secondary constructors keep only one value and a fixed type, so the other parameters do
     * not affect behaviour.
     */
    constructor(time: PlaybackObserver.Timestamp, loadInfo: LoadInfo, data: LoadData, error: IOException, canceled: Boolean) : this(data, 2)

    constructor(time: PlaybackObserver.Timestamp, output: Any?, elapsedMs: Long) : this(output, 3)

    override fun execute(): Any? {
        val bootstrapper = target as WorkBootstrapper
        // Each active context is scheduled once with attempt value 1.
        for (context in bootstrapper.eventStore.activeContexts()) {
            bootstrapper.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun a(visible: Boolean) {
        when (type) {
            18 -> {
                val tracker = target as com.my.target.k_2
                val helperRef = tracker.i
                // Both references are weak, so either view may already be gone; a cleared helper
                // is treated like a missing one.
                val helperView: com.my.target.v_2? = if (helperRef == null) {
                    null
                } else {
                    helperRef.get() as com.my.target.v_2?
                }
                if (helperView == null) {
                    DebugLog.debug("ViewabilityTracker", "help view is null")
                    tracker.i = null
                } else {
                    val parent = helperView.parent
                    val rootRef = tracker.h
                    val view: View? = if (rootRef == null) {
                        null
                    } else {
                        rootRef.get() as View?
                    }
                    // Visibility is handled only while the helper view is still a direct child of
                    // the root view; otherwise the helper is detached and its reference cleared so
                    // it is not checked again.
                    if (parent != null && parent === view) {
                        DebugLog.debug("ViewabilityTracker", "onViewVisibilityChanged = $visible")
                        val callback = tracker.e
                        val monitor = tracker.b
                        if (visible) {
                            tracker.c()
                            // On becoming visible the callback is registered only when tracker.f
                            // is set; on becoming hidden it is always unregistered and a
                            // zero-ratio state is reported.
                            if (tracker.f) {
                                monitor.register(callback)
                            }
                        } else {
                            monitor.unregister(callback)
                            tracker.b(false, 0.0f, view)
                        }
                    } else {
                        DebugLog.debug(
                            "ViewabilityTracker",
                            "onStateChanged viewParent is null or not equals to rootView"
                        )
                        helperView.setStateChangedListener(null)
                        tracker.i.clear()
                        tracker.i = null
                    }
                }
            }
            else -> {
                val tracker = target as com.my.target.t_2
                if (visible) {
                    tracker.e.a
                }
            }
        }
    }

    override fun accept(value: Any?) {
        val handler = target
        // Types 11 to 15 pick the handler type; any other type is treated as a SelectedActivity
        // result handler.
        when (type) {
            11 -> {
                MainActivity.pageState
                (handler as ResultHandler).invoke(value)
            }
            12 -> {
                SearchActivity.pageState
                (handler as ItemResultHandler).invoke(value)
            }
            13 -> {
                SearchActivity.pageState
                (handler as SearchResultHandler).invoke(value)
            }
            14 -> {
                SearchActivity.pageState
                (handler as ItemResultHandler).invoke(value)
            }
            15 -> {
                SearchActivity.pageState
                (handler as ResultHandler).invoke(value)
            }
            else -> {
                SelectedActivity.pageState
                (handler as ResultHandler).invoke(value)
            }
        }
    }

    override fun apply(value: Any?): Any? {
        val event = value as SessionRecord
        val encoded = SessionEventCodec.encoder.encode(event)
        // The encoded event is sent as UTF-8 bytes.
        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun b(section: AdSection, error: LoadError) {
        (target as SectionLoader).onLoaded(section as BannerSection, error)
    }

    override fun onItemClick(adapter: BaseListAdapter, position: Int) {
        val fragment = target as AppListFragment
        val list = fragment.items
        // The position must be within the fragment's list; a null list or missing item throws.
        val bean: AppItemBean = list?.get(position)!!
        if (bean.isSelected) {
            SelectionManager.setSelected(bean, false)
        } else {
            SelectionManager.setSelected(bean, true)
            SelectionFeedback.trigger(fragment.q())
        }
    }

    override fun onReady(value: String) {
        SelectedActivity.pageState
        val activity = target as SelectedActivity
        val dialog = ProgressDialog(activity)
        activity.prepareDialog = dialog
        // The dialog cannot be cancelled, and its maximum is the number of selected items, so
        // selection must be non-null here.
        dialog.setMessage(activity.resources!!.getString(2131755411))
        activity.prepareDialog?.setCancelable(false)
        activity.prepareDialog?.setMax(App.selectedItems!!.size)
        activity.prepareDialog?.setProgressStyle(1)
        activity.prepareDialog?.setProgress(0)
        activity.prepareDialog?.setOnKeyListener(DialogKeyListener(activity, 1))
        activity.prepareDialog?.show()
        val task = ActivityTask(activity, 19)
        val callableAdapter = CallableAdapter(task, 21)
        val source = CallableSource<Any?>(callableAdapter)
        val mapper = TransferMapper(value, 1)
        val mapAdapter = FunctionAdapter(mapper, 20)
        // The work runs on the background pool and results are delivered on the main thread, where
        // the dialog is updated.
        val background = MappedSource<Any?, Any?>(source, mapAdapter).runOn(WorkerPools.background)
        StringDecoder.decode("BHVVc1tyUWIETyYofC5BKQ==", "bjGQiKS7")
        val delivered = background.deliverOn(MainThreadScheduler.get())
        val handler = ResultHandler(activity, value, 2)
        val onSuccess = CallbackAdapter(handler, 17)
        val errorLogger = ErrorLogger(4)
        val onError = ConsumerAdapter(errorLogger, 14)
        val onComplete = FunctionSupport.EMPTY
        val observer = CallbackObserver<Any?>(onSuccess, onError, onComplete)
        delivered.subscribe(observer)
        // The observer is kept on the activity so the running load can be reached later.
        activity.loadTask = observer
        activity.adRequest?.customParam = value
    }

    override fun handle(provider: ValueProvider) {
        val holder = target as NativeComponentRef
        Log.isLoggable("FirebaseCrashlytics", 3)
        val component = provider.get() as NativeComponent
        holder.component.set(component)
    }

    override fun get(): Any? {
        return ContextRendererFactory(target as Context)
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        EdgeToEdgeHelper.defaultMode
        StringDecoder.decode("Hm5EZUxz", "AF8CEF5d")
        // Inset type mask 135 selects the inset categories passed on to the helper; the insets are
        // returned unchanged.
        val values = insets.impl.getInsets(135)
        (target as EdgeToEdgeHelper).applyInsets(view, values)
        return insets
    }

    override fun invoke(listener: Any?) {
        when (type) {
            // Type 1 sends text cues, type 2 a format change; other types only cast the listener.
            1 -> (listener as PlayerObserver).onTextCues(target as List<*>)
            2 -> (listener as PlaybackObserver).onFormatChanged(target as LoadData)
            else -> listener as PlaybackObserver
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val successful = task.n()
        val completion = target as TaskCompletionSource<Any?>
        // A successful task passes its result on; a failed task passes its exception; a task that
        // neither succeeded nor has an exception leaves the completion source untouched.
        if (successful) {
            completion.a(task.k())
        } else if (task.j() != null) {
            val error = task.j()
            completion.a.q(error)
        }
        return null
    }

    override fun score(value: Any?): Int {
        val codec = value as CodecDescriptor
        val format = target as TrackFormat
        val formatMime = format.sampleMimeType
        val codecMime = codec.mimeType
        val matches = codecMime == formatMime || codecMime == CodecSelector.alternativeMimeType(format)
        // A codec scores 1 only when its MIME type matches the format's, or its alternative, and
        // it supports the format; otherwise 0.
        return if (!matches || !codec.supportsFormat(format, false)) 0 else 1
    }
}
