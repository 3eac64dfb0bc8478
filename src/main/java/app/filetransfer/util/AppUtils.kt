package app.filetransfer.util

import events.AppSelectionEvent
import events.SelectAllEvent
import events.SelectionChangedEvent
import logging.AdLogger
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission.ApPermissionActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PolicyCompatActivity
import java.text.DecimalFormat
import java.text.Format
import java.util.HashMap
import java.util.Locale

object AppUtils {

    fun padTwoDigits(l: Long): String {
        if (l in 0..9) {
            return "0$l"
        }
        return "" + l
    }

    fun matchesFlag(string: String): Boolean {
        return la.b_2.b("","") == string
    }

    fun containsItem(appItemBean: AppItemBean): Boolean {
        var z = false
        val items = App.appItems
        if (items != null) {
            when (appItemBean.getContentItemType()) {
                1 -> {
                    var i = 0
                    val iterator = items.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().getApkName() == appItemBean.getApkName()) {
                                break
                            }
                            i++
                        } else {
                            i = -1
                            break
                        }
                    }
                    if (i != -1) {
                        z = true;
                    }
                    return z;
                }
                2, 3 -> {
                    var i = 0
                    val iterator = items.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().contentId == appItemBean.contentId) {
                                break
                            }
                            i++
                        } else {
                            i = -1
                            break
                        }
                    }
                    if (i != -1) {
                        return true;
                    }
                    return z;
                }
            }
        }
        return z;
    }

    fun addOrUpdate(bean: AppItemBean, list: ArrayList<AppItemBean>?) {
        if (list != null) {
            var i: Int
            when (bean.getContentItemType()) {
                1 -> {
                    val iterator = list.iterator()
                    i = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val contains = iterator.next().getApkName() == bean.getApkName()
                            if (contains) {
                                break
                            }
                            i++
                        } else {
                            i = -1
                            break
                        }
                    }
                    if (i != -1) {
                        list.set(i, bean)
                    } else {
                        list.add(bean)
                    }
                }
                2, 3 -> {
                    val iterator = list.iterator()
                    i = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val contains = iterator.next().getContentId() == bean.getContentId()
                            if (contains) {
                                break
                            }
                            i++
                        } else {
                            i = -1
                            break
                        }
                    }
                    if (i != -1) {
                        list.set(i, bean)
                    } else {
                        list.add(bean)
                    }
                }
            }
        }
    }

    fun updateSharedList(contentBean: List<ContentBean>, z: Boolean) {
        for (bean in contentBean) {
            val bean1 = bean.info()
            bean1.setSelected(z)
            when (z) {
                true -> addOrUpdate(bean1, App.appItems)
                false -> removeItem(bean1, App.appItems)
            }
        }
        eb.b_2.b().e(SelectAllEvent)
        eb.b_2.b().e(SelectionChangedEvent())
    }

    fun removeItem(bean: AppItemBean, list: ArrayList<AppItemBean>?) {
        if (list != null) {
            var i: Int
            when (bean.getContentItemType()) {
                1 -> {
                    val iterator = list.iterator()
                    i = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val contains = iterator.next().getApkName() == bean.getApkName()
                            if (contains) {
                                break
                            }
                            i++
                        } else {
                            i = -1
                            break
                        }
                    }
                    if (i != -1) {
                        list.removeAt(i)
                    }
                }
                2, 3 -> {
                    val iterator = list.iterator()
                    i = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val contains = iterator.next().getContentId() == bean.getContentId()
                            if (contains) {
                                break
                            }
                            i++
                        } else {
                            i = -1
                            break
                        }
                    }
                    if (i != -1) {
                        list.removeAt(i)
                    }
                }
            }
        }
    }

    fun updateContentSelection(contentBeans: List<ContentBean>, z: Boolean) {
        try {
            updateSharedList(contentBeans, z)
            updateApkList(contentBeans, z)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateAppSelection(bean: AppItemBean, z: Boolean) {
        try {
            setSelectedApp(bean, z)
            updateApkSelection(bean, z)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun formatSizeParts(size: Long, referenceSize: Long): Array<String?> {
        val ss = arrayOfNulls<String>(2)
        if (size <= 0) {
            ss[0] = la.b_2.b("","")
            ss[1] = la.b_2.b("","")
            return ss
        }
        val decimalFormat: Format = DecimalFormat(la.b_2.b("",""))
        if (referenceSize / 1048576 >= 1) {
            ss[0] = decimalFormat.format(size * 1.0f / 1048576)
            ss[1] = la.b_2.b("","")
        } else {
            ss[0] = decimalFormat.format(size * 1.0f / 1024)
            ss[1] = la.b_2.b("","")
        }
        return ss;
    }

    fun formatSize(howMuch: Long): String {
        var size = howMuch
        return if (size <= 0) {
            la.b_2.b("", "")
        } else {
            val decimalFormat: Format = DecimalFormat(la.b_2.b("", ""))
            if (size / 1073741824 >= 1) {
                decimalFormat.format(size * 1.0f / 1073741824) + "GB"
            } else if (size / 1048576 >= 1) {
                decimalFormat.format(size * 1.0f / 1048576) + "MB"
            } else if (size / 1024 >= 1) {
                decimalFormat.format(size * 1.0f / 1024) + "KB"
            } else {
                size.toString() + "B"
            }
        }
    }

    fun updateApkSelection(bean: AppItemBean, z: Boolean) {
        when (z) {
            true -> addOrUpdate(bean, App.sharedList)
            false -> removeItem(bean, App.sharedList)
        }
    }

    fun updateApkList(contentBean: List<ContentBean>, z: Boolean) {
        for (bean in contentBean) {
            val bean1 = bean.info()
            when (z) {
                true -> addOrUpdate(bean1, App.sharedList)
                false -> removeItem(bean1, App.sharedList)
            }
        }
    }

    fun setSelectedApp(appItemBean: AppItemBean, z: Boolean) {
        App.currentItemSelected = z
        App.currentItem = appItemBean
        appItemBean.setSelected(z)
        val event = AppSelectionEvent
        when (z) {
            true -> {
                addOrUpdate(appItemBean, App.appItems)
                eb.b_2.b().e(event)
                eb.b_2.b().e(SelectionChangedEvent())
            }
            false -> {
                removeItem(appItemBean, App.appItems)
                eb.b_2.b().e(event)
                eb.b_2.b().e(SelectionChangedEvent())
            }
        }
    }

    fun startIfResolvable(activity: Activity?, i: Intent?, i2: Int?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        i?.let {
            val packageManager: PackageManager? =
                if (activity != null) activity.packageManager else null
            if (packageManager != null && packageManager.queryIntentActivities(
                    it,
                    65536
                ).size > 0
            ) {
                if (i2 != null) {
                    activity.startActivityForResult(it, i2)
                } else {
                    activity.startActivity(it)
                }
            }
        }
    }


    fun launchShareIntent(activity: Activity?, intent: Intent?, str: String?, str2: Int?) {
        if (activity == null || intent == null) {
            return
        }
        if (!isActivityAlive(activity)) {
            return
        }
        if (la.b_2.b("", "") == str) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val queryIntentActivities = activity.packageManager.queryIntentActivities(
                Intent(intent.action).also {
                    it.type = intent.type },
                0
            )
            val hashMap = HashMap<String, ActivityInfo>()
            if (!queryIntentActivities.isEmpty()) {
                for (resolveInfo in queryIntentActivities) {
                    val activityInfo = resolveInfo.activityInfo
                    val processName = activityInfo.applicationInfo.processName
                    if (processName!!.contains(la.b_2.b("",""))) {
                        hashMap[processName] = activityInfo
                    }
                }
            }
            if (!hashMap.isEmpty()) {
                var activityInfo2 = hashMap[la.b_2.b("","")]
                if (activityInfo2 == null) {
                    activityInfo2 = hashMap[la.b_2.b("","")]
                }
                if (activityInfo2 == null) {
                    activityInfo2 = hashMap.values.iterator().next()
                }
                if (activityInfo2 == null) {
                    return
                }
                intent.component = ComponentName(activityInfo2.packageName, activityInfo2.name)
                try {
                    activity.startActivity(intent)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            } else if (TextUtils.equals(Build.MANUFACTURER.lowercase(Locale.getDefault()), la.b_2.b("",""))) {
                intent.setPackage(la.b_2.b("",""))
                try {
                    activity.startActivity(intent)
                    return
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    return
                }
            } else {
                return
            }
        }
        startIfResolvable(activity, intent, str2)
    }

    fun openAppDetails(activity: ApPermissionActivity) {
        try {
            Intent(la.b_2.b("", "")).also {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.addFlags(0x40000000)
                it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                it.data = Uri.fromParts(la.b_2.b("",""), activity.packageName, null)
                activity.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        try {
            val installedPackages = context.packageManager.getInstalledPackages(8192)
            for (packageInfo in installedPackages) {
                val installedName = packageInfo.packageName
                if (installedName != null && installedName.isNotEmpty() && packageName == packageInfo.packageName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } catch (e2: Error) {
            e2.printStackTrace()
            return false
        }
        return false
    }

    fun openPolicy(context: Context, title: String, url: String?, w: Int) {
        val intent = Intent(context, PolicyCompatActivity::class.java)
        val s2: String = la.b_2.b("","")
        var tail = ""
        val locale = context.getResources().getConfiguration().locale
        if (locale != null && !TextUtils.isEmpty(locale.getLanguage())) {
            var str2 = locale.getLanguage()
            val country = locale.country
            if (!TextUtils.isEmpty(country)) {
                str2 = "${str2}_$country"
            }
            tail = "?lang=$str2"
        }
        intent.putExtra(la.b_2.b("",""), s2 + tail)
        intent.putExtra(la.b_2.b("",""), w)
        intent.putExtra(la.b_2.b("",""), url)
        intent.putExtra(la.b_2.b("",""), title)
        intent.putExtra(la.b_2.b("",""), false)
        context.startActivity(intent)
        AdLogger.getInstance().logEvent(la.b_2.b("",""))
    }

    fun isActivityAlive(activity: Activity?): Boolean {
        return !(activity == null || activity.isDestroyed || activity.isFinishing)
    }
}
