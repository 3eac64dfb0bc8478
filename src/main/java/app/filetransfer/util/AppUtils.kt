package app.filetransfer.util

import app.base.ContentGroup
import events.AppSelectionEvent
import events.SelectAllEvent
import events.SelectionChangedEvent
import logging.AdLogger
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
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

    @JvmStatic
    fun padTwoDigits(l: Long): String {
        if (l in 0..9) {
            return "0$l"
        }
        return "" + l
    }

    @JvmStatic
    fun matchesFlag(string: String): Boolean {
        return StringDecoder.decode("","") == string
    }

    @JvmStatic
    fun containsItem(appItemBean: AppItemBean): Boolean {
        var z = false
        val items = App.appItems
        if (items != null) {
            when (appItemBean.contentItemType) {
                1 -> {
                    var i = 0
                    val iterator = items.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().apkName == appItemBean.apkName) {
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

    @JvmStatic
    fun addOrUpdate(bean: AppItemBean, list: ArrayList<AppItemBean>?) {
        if (list != null) {
            var i: Int
            when (bean.contentItemType) {
                1 -> {
                    val iterator = list.iterator()
                    i = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val contains = iterator.next().apkName == bean.apkName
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
                            val contains = iterator.next().contentId == bean.contentId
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

    @JvmStatic
    fun updateSharedList(contentBean: List<ContentBean>, z: Boolean) {
        for (bean in contentBean) {
            val bean1 = bean.info()
            bean1.isSelected = z
            when (z) {
                true -> addOrUpdate(bean1, App.appItems)
                false -> removeItem(bean1, App.appItems)
            }
        }
        EventBus.getDefault().post(SelectAllEvent())
        EventBus.getDefault().post(SelectionChangedEvent())
    }

    @JvmStatic
    fun removeItem(bean: AppItemBean, list: ArrayList<AppItemBean>?) {
        if (list != null) {
            var i: Int
            when (bean.contentItemType) {
                1 -> {
                    val iterator = list.iterator()
                    i = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val contains = iterator.next().apkName == bean.apkName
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
                            val contains = iterator.next().contentId == bean.contentId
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

    @JvmStatic
    fun updateContentSelection(contentBeans: List<ContentBean>, z: Boolean) {
        try {
            updateSharedList(contentBeans, z)
            updateApkList(contentBeans, z)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A group's box on the Photos and Videos tabs: selects or clears the whole group; gives its new state. */
    @JvmStatic
    fun toggleGroupSelection(group: ContentGroup<ContentBean, ContentBean>): Boolean {
        val selected = !group.header.selected
        group.header.selected = selected
        for (item in group.items) {
            item.selected = selected
        }
        updateContentSelection(group.items, selected)
        return selected
    }

    @JvmStatic
    fun updateAppSelection(bean: AppItemBean, z: Boolean) {
        try {
            setSelectedApp(bean, z)
            updateApkSelection(bean, z)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun formatSizeParts(size: Long, referenceSize: Long): Array<String?> {
        val ss = arrayOfNulls<String>(2)
        if (size <= 0) {
            ss[0] = StringDecoder.decode("","")
            ss[1] = StringDecoder.decode("","")
            return ss
        }
        val decimalFormat: Format = DecimalFormat(StringDecoder.decode("",""))
        if (referenceSize / 1048576 >= 1) {
            ss[0] = decimalFormat.format(size * 1.0f / 1048576)
            ss[1] = StringDecoder.decode("","")
        } else {
            ss[0] = decimalFormat.format(size * 1.0f / 1024)
            ss[1] = StringDecoder.decode("","")
        }
        return ss;
    }

    @JvmStatic
    fun formatSize(howMuch: Long): String {
        var size = howMuch
        return if (size <= 0) {
            StringDecoder.decode("", "")
        } else {
            val decimalFormat: Format = DecimalFormat(StringDecoder.decode("", ""))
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

    @JvmStatic
    fun updateApkSelection(bean: AppItemBean, z: Boolean) {
        when (z) {
            true -> addOrUpdate(bean, App.sharedList)
            false -> removeItem(bean, App.sharedList)
        }
    }

    @JvmStatic
    fun updateApkList(contentBean: List<ContentBean>, z: Boolean) {
        for (bean in contentBean) {
            val bean1 = bean.info()
            when (z) {
                true -> addOrUpdate(bean1, App.sharedList)
                false -> removeItem(bean1, App.sharedList)
            }
        }
    }

    @JvmStatic
    fun setSelectedApp(appItemBean: AppItemBean, z: Boolean) {
        App.isInitialized = z
        App.currentItem = appItemBean
        appItemBean.isSelected = z
        val event = AppSelectionEvent()
        when (z) {
            true -> {
                addOrUpdate(appItemBean, App.appItems)
                EventBus.getDefault().post(event)
                EventBus.getDefault().post(SelectionChangedEvent())
            }
            false -> {
                removeItem(appItemBean, App.appItems)
                EventBus.getDefault().post(event)
                EventBus.getDefault().post(SelectionChangedEvent())
            }
        }
    }

    @JvmStatic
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


    @JvmStatic
    fun launchShareIntent(activity: Activity?, intent: Intent?, str: String?, str2: Int?) {
        if (activity == null || intent == null) {
            return
        }
        if (!isActivityAlive(activity)) {
            return
        }
        if (StringDecoder.decode("", "") == str) {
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
                    if (processName!!.contains(StringDecoder.decode("",""))) {
                        hashMap[processName] = activityInfo
                    }
                }
            }
            if (!hashMap.isEmpty()) {
                var activityInfo2 = hashMap[StringDecoder.decode("","")]
                if (activityInfo2 == null) {
                    activityInfo2 = hashMap[StringDecoder.decode("","")]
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
            } else if (TextUtils.equals(Build.MANUFACTURER.lowercase(Locale.getDefault()), StringDecoder.decode("",""))) {
                intent.setPackage(StringDecoder.decode("",""))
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

    @JvmStatic
    fun openAppDetails(activity: ApPermissionActivity) {
        try {
            Intent(StringDecoder.decode("", "")).also {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.addFlags(0x40000000)
                it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                it.data = Uri.fromParts(StringDecoder.decode("",""), activity.packageName, null)
                activity.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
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

    @JvmStatic
    fun openPolicy(context: Context, title: String, url: String?, w: Int) {
        val intent = Intent(context, PolicyCompatActivity::class.java)
        val s2: String = StringDecoder.decode("","")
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
        intent.putExtra(StringDecoder.decode("",""), s2 + tail)
        intent.putExtra(StringDecoder.decode("",""), w)
        intent.putExtra(StringDecoder.decode("",""), url)
        intent.putExtra(StringDecoder.decode("",""), title)
        intent.putExtra(StringDecoder.decode("",""), false)
        context.startActivity(intent)
        AdLogger.getInstance().logEvent(StringDecoder.decode("",""))
    }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        return !(activity == null || activity.isDestroyed || activity.isFinishing)
    }

    /** Same as [setSelectedApp]. */
    @JvmStatic
    fun markSelected(bean: AppItemBean, selected: Boolean) = setSelectedApp(bean, selected)

    /** Same as [updateApkSelection]. */
    @JvmStatic
    fun syncSelected(bean: AppItemBean, selected: Boolean) = updateApkSelection(bean, selected)

    @JvmStatic
    fun startServiceSafely(context: Context, intent: Intent) = NotificationUtils.startServiceSafely(context, intent)

    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: android.content.BroadcastReceiver, filter: android.content.IntentFilter) =
        NotificationUtils.registerReceiverCompat(context, receiver, filter)
}
