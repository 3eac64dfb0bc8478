package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import actions.StoragePermissions
import adlist.AdList
import adloader.AppAd
import ads.InterstitialAdManager
import ads.SplashAdCallback
import adsettings.AdSettings
import adsupport.AdUtils
import analytics.Analytics
import app.core.AppContextHolder
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import app.applist.InstalledAppsLoader
import androidx.appcompat.app.AppCompatActivity
import callbacks.SplashDismissListener
import app.search.callbacks.SplashExitClickListener
import app.search.callbacks.SplashHandlerCallback
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.consent.ConsentConfig
import dev.`in`.common.core.service.DownloadService
import dev.`in`.decode.Decoder
import dialogs.DecoderErrorNegativeListener
import dialogs.DecoderErrorPositiveListener
import io.reactivex.disposables.CompositeDisposable
import app.systembar2.ConsentState
import app.util.AppHelpers
import helpers.PeerListener
import app.util.ToastUtil
import java.math.BigDecimal
import java.util.Locale
import prefs.LanguagePrefs
import app.language.LanguageUtil
import logging.AdLogger
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import strings.StringDecoder
import update.UpdateDialogHelper
import app.filetransfer.util.PrefsUtil
import app.filetransfer.util.StorageUtils
import base.FormatContext
import compat.PermissionRequester
import handlers.ResultHandler

class SplashActivity : AppCompatActivity() {

    val notRequestedKey: String = "isHasNotRequested"
    val disposables = CompositeDisposable()

    var cachedSplashTime: Long = 0
    var windowFocused: Boolean = false
    var permissionGranted: Boolean = false
    var hasNotRequested: Boolean = true

    val msgSplash = 0x3E9
    val msgFirst = 0x3EA
    val msgSecond = 0x3EB

    val defaultSplashTime: Long = 10000L
    val handler = Handler(Looper.getMainLooper(), SplashHandlerCallback(this))

    fun getMaxSplashTime(): Long {
        var maxTime = cachedSplashTime
        if (maxTime <= 0L) {
            var parsedTime = -1L
            synchronized(AdSettings::class.java) {
                val prop = AdUtils.getRemoteConfig("remoteconfig_max_splash_time", "-1")
                if (!TextUtils.isEmpty(prop) && !TextUtils.equals(prop, "-1")) {
                    try {
                        parsedTime = prop.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            maxTime = parsedTime
            if (maxTime <= 0L) {
                maxTime = defaultSplashTime
            }
            cachedSplashTime = maxTime
        }
        return maxTime
    }

    fun showLowStorageDialog(availableMb: Double) {
        val message = getString(R.string.dfj, BigDecimal(availableMb).setScale(2, 4).toString())
        val storeBuilder = AlertDialog.Builder(this)
        storeBuilder.setMessage(message)
        storeBuilder.setPositiveButton(getString(R.string.bk2), SplashExitClickListener(this))
        storeBuilder.setOnDismissListener(SplashDismissListener(this))
        storeBuilder.show()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LanguageUtil.wrapContext(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Decoder.isLoaded) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setMessage(R.string.bdv)
            builder.setPositiveButton(R.string.bk2, DecoderErrorPositiveListener(this))
            builder.setNegativeButton(R.string.abc, DecoderErrorNegativeListener())
            builder.setCancelable(false)
            builder.create().show()
            return
        }

        App.isConnected = true
        setContentView(R.layout.vj)

        if (savedInstanceState == null) {
            windowFocused = !isRestrictedDevice()
        }

        var availableMb = 0.0
        try {
            val dataDir = Environment.getDataDirectory()
            val stat = StatFs(dataDir.path)
            val availableBytes = stat.availableBytes
            availableMb = availableBytes / 1024.0 / 1024.0
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (availableMb < 10.0) {
            try {
                showLowStorageDialog(availableMb)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (!isTaskRoot() && intent != null) {
            val action = intent.action
            if (intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN" == action) {
                finish()
                return
            }
        }

        val splashCount = PrefsUtil.getInstance(this).getInt(StringDecoder.decode("", ""))
        if (splashCount <= 8) {
            PrefsUtil.getInstance(this).putInt2(splashCount + 1, StringDecoder.decode("", ""))
        }

        Analytics.logEvent(AppContextHolder.context, "splash_show", "")

        val config = ConsentConfig.listener
        if (config != null) {
            config.attach(this)
        }

        val preferencesSuffix = ConsentConfig.backupKey
        val sharedPreferences = getSharedPreferences(packageName + "_preferences_" + preferencesSuffix, 0)
        val all = sharedPreferences.all
        val restored = all.isNotEmpty()
        if (restored) {
            ConsentState.copyPreferences(this, packageName + "_preferences_" + preferencesSuffix, packageName + "_preferences")
            sharedPreferences.edit().clear().apply()
        }
        ConsentState.log(this, "gdpr restore setting $restored")
        ConsentState.initConsent(this)

        val appContext = applicationContext
        try {
            val remoteConfig = AdUtils.getPrefs(appContext)
            if (!remoteConfig.contains("server_url")) {
                PeerListener.initDefaults(appContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AdUtils.getPrefs(appContext).edit().putString("server_url", "https://ad.appmaker.example/app").apply()
        AdUtils.getPrefs(appContext).edit().putInt("request_version", 2).apply()
        AdUtils.getPrefs(appContext).edit().putString("extends_request_data", null).apply()

        var invalidVersion = false
        try {
            val remoteConfig3 = AdUtils.getPrefs(appContext)
            val versionCode = remoteConfig3.getInt("app_version_code", 0)
            if (versionCode != 0) {
                AdUtils.getPrefs(appContext).edit().putInt("app_version_code", 0).apply()
                invalidVersion = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            val currentTime = System.currentTimeMillis()
            val time1 = AdUtils.getPrefs(appContext).getLong("last_post_time", 0L)
            val interval = AdUtils.getPrefs(appContext).getInt("update_interval", 5) * 24L * 3600000L
            if (currentTime - time1 - interval > 0 || invalidVersion) {
                appContext.startService(Intent(appContext, DownloadService::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val resInt = appContext.resources.getInteger(R.integer.build_time)
        if (resInt == 0) {
            throw IllegalArgumentException("Please set build_time in app build.gradle.")
        }

        val updateCount = AdUtils.getPrefs(this).getInt("update_later_count", 0)
        if (updateCount == 0 || updateCount == 6) {
            run {
                val jsonStr = AdUtils.getPrefs(this).getString("updateinfoCode", "")
                if (jsonStr != null && jsonStr != "") {
                    try {
                        val updateObj = JSONObject(jsonStr)
                        if (Build.VERSION.SDK_INT < 30) {
                            val packageName = updateObj.getString("package")
                            var packageInfo: PackageInfo? = null
                            try {
                                packageInfo = packageManager.getPackageInfo(packageName, 8192)
                            } catch (e: Throwable) {
                                // Not installed
                            }
                            if (packageInfo != null) return@run
                            Log.e("AppUtils", "No:$packageName")
                        }
                        val type = updateObj.getInt("type")
                        if (type == 1 || type == 3) {
                            val updateVer = updateObj.getInt("update_ver")
                            val remoteConfig5 = AdUtils.getPrefs(this)
                            if (updateVer > remoteConfig5.getInt("update_version", 0)) {
                                val url = updateObj.optString("url_market")
                                val title = updateObj.optString("title")
                                val content = updateObj.optString("info")
                                UpdateDialogHelper.show(this, url, title, content, updateVer)
                            }
                        }
                    } catch (e: Throwable) {
                        AdLogger.getInstance()
                        AdLogger.recordException(e)
                    }
                }
            }
        } else if (updateCount < 7) {
            AdUtils.getPrefs(this).edit().putInt("update_later_count", updateCount + 1).apply()
        }

        var shouldWait = false
        if (Build.VERSION.SDK_INT >= 33) {
            val permCount = PrefsUtil.getInstance(this).prefs.getInt("request_notification_permission_times", 0)
            if (permCount < 3 && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if (hasNotRequested) {
                    ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 0x3EA)
                    val times = PrefsUtil.getInstance(this).prefs.getInt("request_notification_permission_times", 0)
                    PrefsUtil.getInstance(this).putInt2(times + 1, "request_notification_permission_times")
                    hasNotRequested = false
                    shouldWait = true
                } else {
                    handler.sendEmptyMessageDelayed(msgSplash, splashDelay())
                    shouldWait = true
                }
            }
        }

        if (!shouldWait) {
            handler.sendEmptyMessageDelayed(msgSplash, splashDelay())
        }

        val navBarColor = if (Build.VERSION.SDK_INT < 26) getColor(R.color.et) else 0
        val statusStyle = SystemBarStyle.dark(0)
        val navStyle = SystemBarStyle.dark(navBarColor)
        enableEdgeToEdge(statusStyle, navStyle)

        val window = this.window
        val contentRoot = window.decorView
        // The compat controller picks the implementation for the SDK level itself.
        val insetsController = WindowCompat.getInsetsController(window, contentRoot)
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        requestedOrientation = if (Build.VERSION.SDK_INT == 26) 3 else 1
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        handler.removeCallbacks(launchMainRunnable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == 4) true else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (isRestrictedDevice()) {
            windowFocused = false
            handler.removeMessages(msgSplash)
            handler.removeMessages(msgFirst)
            handler.removeMessages(msgSecond)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0x3EA) {
            permissionGranted = true
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        hasNotRequested = savedInstanceState.getBoolean(notRequestedKey, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(notRequestedKey, hasNotRequested)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (isRestrictedDevice()) {
            handler.removeMessages(msgSplash)
            handler.removeMessages(msgFirst)
            handler.removeMessages(msgSecond)
            super.onWindowFocusChanged(hasFocus)
            windowFocused = hasFocus
            if (hasFocus) {
                handler.sendEmptyMessageDelayed(msgFirst, splashDelay())
                handler.sendEmptyMessageDelayed(msgSecond, splashDelay() + 1000L)
                handler.sendEmptyMessageDelayed(msgSplash, getMaxSplashTime())
            }
        } else {
            windowFocused = true
            if (permissionGranted) {
                handler.sendEmptyMessageDelayed(msgSplash, splashDelay())
                permissionGranted = false
            }
        }
    }

    fun showSplashAd() {
        if (InterstitialAdManager.getInstance().isAdAvailable(this)) {
            handler.postDelayed(launchMainRunnable, 1000L)
            return
        }

        val adManager = InterstitialAdManager.getInstance()
        if (adManager.adIndex == -1) {
            try {
                val configKey = StringDecoder.decode("", "")
                var configStr = ""
                val requestData = AdUtils.getConfigString(this, null, configKey)
                if (!TextUtils.isEmpty(requestData)) {
                    try {
                        configStr = JSONObject(requestData).toString()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                val configJson = JSONObject(configStr)
                configJson.optInt(StringDecoder.decode("", ""), 300000)
                configJson.optInt(StringDecoder.decode("", ""), 3500)
                adManager.adIndex = configJson.optInt(StringDecoder.decode("", ""), 0)
                configJson.optInt(StringDecoder.decode("", ""), 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (adManager.adIndex != 1) {
            val storagePermissions = StoragePermissions(this, 11)
            synchronized(adManager) {
                if (!isDestroyed && !isFinishing) {
                    if (!adManager.isAdAvailable(this)) {
                        if (adManager.loadTime != 0L) {
                            val elapsed = System.currentTimeMillis() - adManager.loadTime
                            if (elapsed > AdSettings.getCacheDuration(this)) {
                                adManager.release(this)
                            }
                        }
                        if (adManager.ad == null || adManager.rewarded) {
                            adManager.rewarded = false
                            val callback = SplashAdCallback(adManager, storagePermissions, this)
                            val adList = AdList(callback)
                            DebugPrefs.getInstance(this)
                            adList.addAll(ToastUtil.getAdSources(this))
                            val appAd = AppAd()
                            adManager.ad = appAd
                            appAd.load(this, adList, AdSettings.getLoadConfig(this))
                            adManager.loadTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        val splashDelay = getMaxSplashTime()
        handler.postDelayed(launchMainRunnable, splashDelay)
    }

    val launchMainRunnable = object : Runnable {
        var runCount = 0

        override fun run() {
            if (runCount >= 1) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                return
            }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            runCount++
            val context = this@SplashActivity
            try {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("show_splash_ad", true)
                intent.setFlags(0x8000)
                context.startActivity(intent)
                context.finish()
            } catch (e: Exception) {
            }
        }
    }

    fun loadInstalledApps() {
        if (App.isRunning) return
        if (!StorageUtils.hasEnoughFreeSpace(this)) return
        if (App.isScanning) return

        val appsLock = LanguagePrefs.getAppRepository()
        synchronized(appsLock) {
            val source = InstalledAppsLoader(appsLock)
            val emitter = Observable.create(source).subscribeOn(Schedulers.io())
            val onItem = AppHelpers(25)
            val pipeline = emitter.doOnNext(onItem)
            // The list itself and a failed scan need nothing more here.
            pipeline.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION)
        }
    }

    companion object {
        const val ZERO: Int = 0

        @JvmStatic
        fun isRestrictedDevice(): Boolean {
            val sdk = Build.VERSION.SDK_INT
            if (sdk in 30..32) {
                val manufacturer = Build.MANUFACTURER
                if (manufacturer.lowercase(Locale.getDefault()) == "oppo") return true
                if (manufacturer.lowercase(Locale.getDefault()) == "realme" || isOnePlus || isVivo || isMeizu) return true
            }
            return sdk >= 33 && (isOnePlus || isMeizu)
        }

        @JvmStatic
        fun splashDelay(): Long = if (!isVivo && !isOnePlus) 1000L else 2500L

        @JvmStatic
        val isMeizu: Boolean
            get() {
                val manufacturer = Build.MANUFACTURER
                return manufacturer.lowercase(Locale.getDefault()) == "meizu"
            }

        @JvmStatic
        val isOnePlus: Boolean
            get() = Build.MANUFACTURER.lowercase(Locale.getDefault()) == "oneplus"

        @JvmStatic
        val isVivo: Boolean
            get() = Build.MANUFACTURER.lowercase(Locale.getDefault()) == "vivo"
    }
}
