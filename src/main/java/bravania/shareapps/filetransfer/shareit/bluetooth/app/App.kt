/*
 * Sets up process-wide state when the app's process starts and keeps it current while activities
 * come and go. attachBaseContext applies the saved language before anything else runs. onCreate
 * then sets up logging and analytics, a global RxJava error handler, settings, first-run setup, a
 * background startup action and the hotspot manager. A lifecycle callback tracks created and
 * resumed activities, which decides the background flag and when the transfer services stop.
 * Processes other than the main one also register a receiver that can kill them; the companion
 * fields hold shared flags and lists.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.app

import callbacks.StartupAction
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import app.core.AppContextHolder
import tracking.Analytics

import app.language.LanguageUtil

import app.search.callbacks.AppErrorHandlerFull
import app.filetransfer.util.DebugHolder
import app.filetransfer.util.NotificationUtils
import app.filetransfer.util.PrefsUtil
import app.wifi.hotspot.HotspotManager
import app.logging.LogWriter
import logger.LoggerConfig
import app.util2.AppInit
import settings.Settings
import settings.SettingsInitializer
import setup.FirstRunSetup
import user.UserStore

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Process

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity

import app.consent.ConsentConfig

import locale.IndexProvider


import strings.StringDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.util.Stack

class App : Application() {

    /**
     * Filled on resume and emptied on stop rather than pause, so it holds activities that are
     * resumed and not yet stopped; its emptiness drives isInBackground and the service shutdown.
     */
    @JvmField
    val resumedActivities = HashSet<Activity>()

    companion object {
        @JvmField
        var isRunning = false
        @JvmField
        var isInBackground = false
        // Held weakly so keeping the last resumed activity here does not stop it from being
        // garbage-collected after it is destroyed.
        @JvmField
        var currentActivity: WeakReference<Activity>? = null
        /** Total size in bytes of the selected items. */
        @JvmField
        var lastActiveTime = 0L
        // Assigned first thing in onCreate; reading it before then throws
        // UninitializedPropertyAccessException.
        lateinit var instance: App
        @JvmField
        var exitReceiver: ExitReceiver? = null
        @JvmField
        var selectedItem: AppItemBean? = null
        @JvmField
        var isSelecting = false
        @JvmField
        var isScanning = false
        /** Set once the Apps tab has shown the installed apps. */
        @JvmField
        var isListLoaded = false
        @JvmField
        var isConnected = false
        @JvmField
        var boundNetwork: Network? = null

        @JvmField
        var pendingList = ArrayList<AppItemBean>()
        @JvmField
        val sharedList = ArrayList<AppItemBean>()
        @JvmField
        val appItems = ArrayList<AppItemBean>()
        /** Package names of the apps listed on the search screen when it opened the selected screen. */
        @JvmField
        val selectedPackages = ArrayList<String>()

        // Reading this before something assigns it throws UninitializedPropertyAccessException.
        lateinit var currentItem: AppItemBean

        @JvmField
        val pathList: ArrayList<String> = ArrayList()

        /** Uris of the APK copies ShareIntentService made for the last share. */
        @JvmField
        val shareUriList: ArrayList<android.net.Uri> = ArrayList()

        /** Whether [currentItem] is selected. */
        @JvmField
        var isInitialized = false

        /** Set by BaseActivity when the app went to the background, to relaunch its top screen on return. */
        @JvmField
        var currentProcessName = false
    }

    /**
     * Created on first use; activities are added on create and removed on destroy, so it holds
     * every created, not yet destroyed activity in creation order.
     */
    val activityStack = lazy { Stack<Activity>() }

    /**
     * Runs before onCreate, so preferences are read through the given base context; -1 is passed
     * when no language was saved.
     */
    override fun attachBaseContext(base: Context) {
        val wrappedContext = try {
            var s = PrefsUtil.getInstance(base).prefs.getInt("share_language", -1)
            LanguageUtil.init(base, IndexProvider(s))
        } catch (e: Throwable) {
            // Any failure in the language setup falls back to the plain base context, so startup
            // does not stop on a bad setting.
            null
        }
        super.attachBaseContext(wrappedContext ?: base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appItems.clear()

        // A failure in logging or analytics setup is printed and the rest of onCreate still runs.
        try {
            val okHttpConfig = LoggerConfig.Builder().apply {
                userAgent = "ALPHA_LOGGER"
                version = 2
                // This second assignment replaces the earlier one, so the builder ends up with
                // "ShareTag".
                userAgent = "ShareTag"
            }
            val analyticsOptions = Analytics.Options().apply {
                includeLocation = false
            }
            val crashlyticsOptions = LogWriter.LogWriterMarker()
            // The ?: "" below also covers a null from getString.
            val userId = PrefsUtil.getInstance(this).prefs.getString("key_user_id", "")
            AppInit.initApp(this, okHttpConfig, analyticsOptions, crashlyticsOptions, userId ?: "")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fetchContext = AppErrorHandlerFull(5)

        // RxJava errors that no subscriber handles, such as failures of the subscribe() call
        // below, go to this handler instead of the default one, which rethrows them.
        RxJavaPlugins.setErrorHandler { fetchContext.invoke(it) }
        Settings.getInstance().enabled = true
        var needsFirstRunSetup = false
        try {
            // First-run setup is needed when no user id is stored (-1) or the state is 0; if
            // UserStore throws, the flag stays false and setup is skipped.
            if (UserStore.getInstance().getUserInfo().id == -1L || UserStore.getInstance().getUserInfo().state == 0) {
                needsFirstRunSetup = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        SettingsInitializer.init()
        if (needsFirstRunSetup) {
            FirstRunSetup.run(this)
        }
        // Runs on an IO thread so startup work stays off the main thread; with no error callback,
        // its failures reach the handler set above.
        Completable.fromAction(StartupAction(this, 0xf))
            .subscribeOn(Schedulers.io())
            .subscribe()

        var h = HotspotManager.getInstance()
        // The application context is used so that the long-lived singleton never holds an
        // activity.
        h.context = applicationContext

        h.wifiManager = h.context.getSystemService(
            WIFI_SERVICE
        ) as WifiManager

        // API 26 added WifiManager's local-only hotspot; older versions get the legacy
        // implementation.
        h.hotspot = if (Build.VERSION.SDK_INT >= 26) {
            HotspotManager.LocalOnlyHotspotImpl(h.wifiManager)
        } else {
            HotspotManager.LegacyHotspotImpl().apply {
                wifiManager = h.wifiManager
            }
        }

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStack.value.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // True only on the first resume after every activity has stopped, so the broadcast
                // marks a return from the background.
                if (isInBackground) {
                    val intent = Intent(StringDecoder.decode("BHBGXzplFXVYZQ5mRm88Xzpn", "3UEZBuGM"))
                    LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent)
                }
                resumedActivities.add(activity)
                currentActivity = WeakReference(activity)
                isInBackground = false
            }

            // When one activity opens another, the new one resumes before the old one stops, so
            // the set never empties in between and the app does not count as backgrounded.
            override fun onActivityStopped(activity: Activity) {
                resumedActivities.remove(activity)
                isInBackground = resumedActivities.isEmpty()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityStack.value.remove(activity)
                if (activity is MainActivity) {
                    // Launched on the main thread after this callback returns; the services stop
                    // only if no activity is resumed at that point.
                    MainScope().launch {
                        if (resumedActivities.isEmpty()) {
                            stopService(Intent(instance, Server::class.java))
                            stopService(Intent(instance, HotspotService::class.java))
                        }
                    }

                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

        })

        ConsentConfig.listener =
            DebugHolder.helper

        var processName = ""
        var isMainProcess = true
        try {
            val pid = Process.myPid()
            val manager = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // The main process's name equals the package name. If the pid is not listed,
            // processName stays "" and the process counts as secondary; if the lookup throws, it
            // counts as the main process.
            for (process in manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
            isMainProcess = applicationContext.packageName == processName
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Secondary processes listen for the request to shut themselves down
        if (!isMainProcess && exitReceiver == null) {
            val receiver = ExitReceiver()
            exitReceiver = receiver
            NotificationUtils.registerReceiverCompat(
                this,
                receiver,
                IntentFilter("exit_child_process")
            )
        }
    }

    /**
     * Acts only on its one action, ignoring a null intent or any other action, and then kills its
     * own process from the main thread.
     */
    class ExitReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                StringDecoder.decode("UngzdDFjGWk5ZAdwNm8XZRxz", "9I7Znq6W") -> {
                    StringDecoder.decode("F3dq", "XuJjmBev")
                    StringDecoder.decode("koWE6a-t3a3x6Pebtajk4-yC0ID24_CC", "2jv25IAH")
                    MainScope().launch {
                        Process.killProcess(Process.myPid())
                    }

                }
            }
        }
    }

}
