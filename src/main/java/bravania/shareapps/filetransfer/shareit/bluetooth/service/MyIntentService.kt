/*
 * Scans every installed package on the IntentService worker thread and appends one AppItemBean per
 * package to App.pendingList. loadInstalledApps sets totalApps to the package count and calls
 * buildAppItem for each package. buildAppItem raises scannedCount on each success, and both
 * counters live in the companion object, so they are shared across instances. After the scan, the
 * elapsed whole seconds are logged to Analytics, and then a ScanCompletedEvent and an
 * AppsUpdatedEvent are posted on the default EventBus.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import events.AppsUpdatedEvent as AppListChangedEvent
import events.ScanCompletedEvent as ScanCompleteEvent
import bravania.shareapps.filetransfer.shareit.bluetooth.report.analytics.Analytics

import helpers.IconHelper as v

import org.greenrobot.eventbus.EventBus

import java.io.FileInputStream

/**
 * IntentService
 *
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class MyIntentService : IntentService("MyIntentService") {
    /***********************加载App应用信息START********************************/
    @Synchronized
    fun loadInstalledApps() {

        // GET_PERMISSIONS fills requestedPermissions, which buildAppItem copies into the bean.
        val allpacks = packageManager.getInstalledPackages(
                PackageManager.GET_PERMISSIONS
        )
        val needShowAppPacks = ArrayList<PackageInfo>()
        for (appPack in allpacks) {
            needShowAppPacks.add(appPack)
        }
        // totalApps also counts packages that buildAppItem later drops by returning null, so
        // scannedCount can end below it.
        totalApps = needShowAppPacks.size
        for (appPackInfo in needShowAppPacks) {
            // A package whose item cannot be built is skipped and never reaches pendingList.
            val appItem = buildAppItem(appPackInfo) ?: continue
            App.pendingList.add(appItem)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        val sTime = System.currentTimeMillis()
        loadInstalledApps()
        // Integer division truncates, so for example 2900 ms is logged as 2.
        val scanTime = (System.currentTimeMillis() - sTime) / 1000
        Analytics.instance.logEvent(this, "access_success", "", scanTime)
        EventBus.getDefault().post(ScanCompleteEvent())
        EventBus.getDefault().post(AppListChangedEvent())
    }


    @Synchronized
    fun buildAppItem(appPackInfo: PackageInfo): AppItemBean? {
        try {
            @SuppressLint("UseCompatLoadingForDrawables") val default_icon =
                    resources.getDrawable(R.mipmap.ic_launcher)
            //获取PackageInfo对象的应用信息
            val appInfo = appPackInfo.applicationInfo
            //获取应用程序的图标
            val drawable = packageManager.getApplicationIcon(appPackInfo.applicationInfo)
            val path = v.saveIcon(applicationContext, drawable, appPackInfo.packageName)
            val sourceDir = appPackInfo.applicationInfo.sourceDir // 获取APK路径
            val apkName = appPackInfo.packageName
            // If the label lookup fails, the name falls back to "default" instead of dropping the
            // app.
            val applicationName: String = try {
                packageManager.getApplicationLabel(appPackInfo.applicationInfo).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                "default"
            }
            // The size is taken from the APK file's channel, and use closes the stream; an
            // unreadable sourceDir gives 0.
            val apkSize: Long = try {
                val fInputStreams = FileInputStream(appInfo.sourceDir)
                fInputStreams.use { it.channel.size() }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val firstInstallTime = appPackInfo.firstInstallTime
            val versionName = appPackInfo.versionName
            val imgPath = path
            val permissionsList = appPackInfo.requestedPermissions ?: arrayOf()
            // The count is reached only after the icon, label and size steps; a throw earlier in
            // the method skips it.
            scannedCount++
            val appItemBean = AppItemBean()
            appItemBean.apkName = apkName
            appItemBean.name = applicationName
            appItemBean.apkSize = apkSize
            appItemBean.apkDate = firstInstallTime
            appItemBean.appVersion = versionName
            appItemBean.isSelected = false
            appItemBean.imgPath = imgPath
            appItemBean.sourceDir = sourceDir
            appItemBean.permissionsList = permissionsList
            appItemBean.bravaNiaDate = 0L
            // Any path outside /data/app/, for example /system/app/Foo/Foo.apk, marks the app as a
            // system app.
            appItemBean.isSystemApp = !sourceDir.startsWith("/data/app/")
            return appItemBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    /*********************加载App应用信息END********************************/
    companion object {
        var scannedCount = 0
        var totalApps = 0
    }
}
