package app.callbacks

import android.content.Intent
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.CheckBox
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.my.target.X_2
import com.my.target.t0_2
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import actions.ErrorAction
import actions.ResultAction
import adapter.ItemAdapter
import adengine.EngineSectionListener
import adloader.LoaderSectionListener
import adlog.AdLogger
import admodel.AdLoadError
import admodel.AdSection
import admodel.EngineAdSection
import admodel.LoaderAdSection
import admodel.StandardAdSection
import breadcrumbs.Breadcrumb
import click.ClickGuard
import collectors.BreadcrumbCollector
import components.ComponentContainer
import components.ComponentFactory
import components.ComponentKey
import configs.ActivateContinuation
import configs.RemoteConfigClient
import connector.AnalyticsConnector
import crashlog.AnalyticsProxy
import deferred.DeferredValue
import deferred.ValueProvider
import events.TimedEventLogger
import helper.ItemHelper
import intents.IntentBuilder
import listeners.AnalyticsListener
import logging.ConnectorEventLogger
import mediautil.Listeners
import mediautil.MediaLog
import playback.PlaybackListener
import player.PlayerEvent
import player.PlayerListener
import player.PlayerUpdate
import reactive.Consumer
import reactive.Mapper
import strings.StringDecoder
import tracking.SelectionNotifier
import video.FrameReleaseHelper
import viewer.MediaOpener

// Shared callback; [kind] selects the behaviour and [target] is the object it works on.
class SwitchCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Listeners.Event, X_2.b_2, ComponentFactory, DeferredValue.Handler, Continuation<Any?, Any?>,
    ItemAdapter.OnItemClickListener, Consumer, SuccessContinuation<Any?, Any?>, Mapper {
    constructor(eventInfo: PlaybackListener.EventInfo, update: PlayerUpdate) : this(update, 2)

    fun updateFrameInterval(display: Display?) {
        val b1 = this.target as FrameReleaseHelper
        if (display != null) {
            b1.vsyncDurationNs = (1e9 / display.refreshRate).toLong()
            b1.vsyncOffsetNs = b1.vsyncDurationNs * 80L / 100L
        } else {
            MediaLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            b1.vsyncDurationNs = -9223372036854775807L
            b1.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun accept(o: Any?) {
        val b1 = this.target
        when (this.kind) {
            10 -> {
                (b1 as ErrorAction).invoke(o)
            }
            11 -> {
                (b1 as ResultAction).invoke(o)
            }
            else -> {
                (b1 as ErrorAction).invoke(o)
            }
        }
    }

    override fun apply(o: Any): Any {
        val b1 = this.target
        when (this.kind) {
            else -> {
                return (b1 as IntentBuilder).invoke(o) as Intent
            }
        }
    }

    override fun b(section: AdSection?, error: AdLoadError?) {
        when (this.kind) {
            3 -> (this.target as EngineSectionListener).onSection(section as EngineAdSection?, error)
            17 -> {
                val standardSection = section as StandardAdSection?
                val b1 = this.target as t0_2
                if (standardSection != null) {
                    b1.b(standardSection)
                } else {
                    AdLogger.debug(null, "StandardAdMasterEngine: No new ad")
                    if (b1.h && b1.i > 0) {
                        val a1: View = b1.a
                        val d1 = b1.d
                        a1.removeCallbacks(d1)
                        a1.postDelayed(d1, b1.i.toLong())
                    }
                }
            }
            else -> (this.target as LoaderSectionListener).onSection(section as LoaderAdSection?, error)
        }
    }

    override fun onItemClick(i: Int, view: View?) {
        val b1 = this.target
        var isCheckBox: Boolean
        when (this.kind) {
            9 -> {
                var bean: AppItemBean? = null
                isCheckBox = view is CheckBox
                val activity = b1 as SearchActivity
                if (isCheckBox) {
                    val e = activity.items
                    if (e != null) {
                        bean = e.get(i) as AppItemBean
                    }
                    if (bean!!.isSelected) {
                        ItemHelper.setChecked(bean, false)
                        ItemHelper.updateSelected(bean, false)
                    } else {
                        ItemHelper.setChecked(bean, true)
                        ItemHelper.updateSelected(bean, true)
                    }
                } else {
                    // Clicks within a second of the previous one are ignored
                    val startTime = System.currentTimeMillis()
                    val targetDiff = startTime - ClickGuard.lastClickTime
                    val enoughTimePassed = Math.abs(targetDiff) > 1000L
                    val next = if (enoughTimePassed) 0 else 1
                    ClickGuard.lastClickTime = startTime
                    if (next == 0) {
                        val e2 = activity.items
                        var bean2: AppItemBean? = null
                        if (e2 != null) bean2 = e2.get(i) as AppItemBean
                        val intent = Intent(activity, PermissionDetailsActivity::class.java)
                        val imgPath = bean2?.imgPath
                        intent.putExtra(StringDecoder.decode("", ""), imgPath)
                        val name = bean2?.name
                        intent.putExtra(StringDecoder.decode("", ""), name)
                        val apkSizeStr = bean2?.apkSize
                        intent.putExtra(StringDecoder.decode("", ""), apkSizeStr)
                        val appVersion = bean2?.appVersion
                        intent.putExtra(StringDecoder.decode("", ""), appVersion)
                        val apkDate = if (bean2 != null) bean2.apkDate else null
                        intent.putExtra(StringDecoder.decode("", ""), apkDate)
                        val permissionsList = ArrayList<String>()
                        if (bean2 != null && bean2.permissionsList.isNotEmpty()) {
                            val permArray = bean2.permissionsList
                            val len = permArray.size
                            var index = 0
                            while (index < len) {
                                permissionsList.add(permArray[index])
                                index++
                            }
                        }
                        intent.putStringArrayListExtra(StringDecoder.decode("", ""), permissionsList)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                isCheckBox = view is CheckBox
                val a1 = b1 as SelectedActivity
                if (isCheckBox) {
                    var list = a1.items
                    var item = if (list != null) list.get(i) else null
                    if (item!!.isSelected) {
                        ItemHelper.setChecked(item, false)
                        ItemHelper.updateSelected(item, false)
                    } else {
                        ItemHelper.setChecked(item, true)
                        ItemHelper.updateSelected(item, true)
                        SelectionNotifier.onItemSelected(a1)
                    }
                } else {
                    // Clicks within a second of the previous one are ignored
                    val startTime = System.currentTimeMillis()
                    val targetDiff = startTime - ClickGuard.lastClickTime
                    val enoughTimePassed = Math.abs(targetDiff) > 1000L
                    val next = if (enoughTimePassed) 0 else 1
                    ClickGuard.lastClickTime = startTime
                    if (next == 0) {
                        var list = a1.items
                        var item = if (list != null) list.get(i) else null
                        if (item != null) {
                            val type = item.contentItemType
                            when (type) {
                                1 -> {
                                    val intent = Intent(a1, PermissionDetailsActivity::class.java)
                                    val imgPath = item.imgPath
                                    intent.putExtra(StringDecoder.decode("", ""), imgPath)
                                    val name = item.name
                                    intent.putExtra(StringDecoder.decode("", ""), name)
                                    val apkSizeStr = item.apkSize
                                    intent.putExtra(StringDecoder.decode("", ""), apkSizeStr)
                                    val appVersion = item.appVersion
                                    intent.putExtra(StringDecoder.decode("", ""), appVersion)
                                    val apkDate = item.apkDate
                                    intent.putExtra(StringDecoder.decode("", ""), apkDate)
                                    val permissionsList = ArrayList<String>()
                                    if (item.permissionsList.isNotEmpty()) {
                                        val permArray = item.permissionsList
                                        val len = permArray.size
                                        var index = 0
                                        while (index < len) {
                                            permissionsList.add(permArray[index])
                                            index++
                                        }
                                    }
                                    intent.putStringArrayListExtra(StringDecoder.decode("", ""), permissionsList)
                                    a1.startActivity(intent)
                                }
                                2 -> {
                                    val isDestroyed = a1.isDestroyed
                                    val canOpen = !isDestroyed && !a1.isFinishing
                                    if (canOpen) {
                                        val bean = item.toContentBean()
                                        MediaOpener.open(a1, bean)
                                    }
                                }
                                3 -> {
                                    if (!(a1.isDestroyed) && !(a1.isFinishing)) {
                                        val bean = item.toContentBean()
                                        val photoIntent = PhotoDetailActivity.createIntent(bean)
                                        a1.startActivity(photoIntent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handle(provider: ValueProvider) {
        val b1 = this.target as AnalyticsProxy
        Log.isLoggable("FirebaseCrashlytics", 3)
        val takenObj = provider.get()
        val connector = takenObj as AnalyticsConnector
        val eventLogger = ConnectorEventLogger(connector, 2)
        val listener = AnalyticsListener()
        var handle = connector.registerListener("clx", listener)
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            handle = connector.registerListener("crash", listener)
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val collector = BreadcrumbCollector(6)
            val receiver = TimedEventLogger(eventLogger, TimeUnit.MILLISECONDS)
            synchronized(b1) {
                val list = b1.pendingBreadcrumbs as ArrayList<Breadcrumb>
                for (item in list) {
                    collector.handle(item)
                }
                listener.breadcrumbHandler = collector
                listener.eventReceiver = receiver
                b1.breadcrumbHandler = collector
                b1.eventReceiver = receiver
            }
        } else {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun f(o: Any?): Task<Any?> {
        val b1 = this.target

        when (this.kind) {
            14 -> {
                val client = b1 as RemoteConfigClient
                val internal_config_1 = client.fetchedCache.b()
                val internal_config_2 = client.activeCache.b()
                val configs = Tasks.g(internal_config_1, internal_config_2)
                val continuation = ActivateContinuation(client, internal_config_1, internal_config_2)
                val next = configs.i(client.executor, continuation)
                return next as Task<Any?>
            }
            else -> {
                val target = b1 as com.google.firebase.remoteconfig.internal.c_2.a_2
                val tasks = Tasks.e(target)
                return tasks as Task<Any?>
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        when (this.kind) {
            5 -> return this.target
            else -> return RemoteConfigRegistrar.a(this.target as ComponentKey, container)
        }
    }

    override fun invoke(o: Any?) {
        val b1 = this.target

        when (this.kind) {
            0 -> {
                val listener = o as PlayerListener
                val holder = b1 as StateHolder
                val state = holder.state
                listener.onStateChanged(state)
            }
            1 -> {
                val listener = o as PlayerListener
                val event = b1 as PlayerEvent
                listener.onEvent(event)
            }
            else -> {
                val listener = o as PlaybackListener
                val update = b1 as PlayerUpdate
                listener.onUpdate(update)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val completedTask = task
        if (completedTask.n()) {
            val result = completedTask.k()
            val completionSource = this.target as TaskCompletionSource<Any?>
            completionSource.c(result)
        } else {
            val ex = completedTask.j()
            if (ex != null) {
                val completionSource = this.target as TaskCompletionSource<Any?>
                completionSource.b(ex)
            }
        }
        return null
    }
}
