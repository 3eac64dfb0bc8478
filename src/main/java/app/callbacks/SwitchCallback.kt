package app.callbacks

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.filetransfer.util.AppUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import java.util.ArrayList
import adapter.BaseListAdapter
import clicks.ClickGuard
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import strings.StringDecoder as StringCodec
import tracking.SelectionNotifier
import viewer.MediaOpener
import android.util.Log
import android.view.Display
import java.util.concurrent.TimeUnit

// Shared callback; [kind] selects the behaviour and [target] is the object it works on.
class SwitchCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Consumer<Any?>, Function<Any?, Any?>, BaseListAdapter.OnItemClickListener, Runnable {

    override fun accept(o: Any?) {
        val b1 = this.target
        when (this.kind) {
            10 -> {
                (b1 as (Any?) -> Any?).invoke(o)
            }
            11 -> {
                (b1 as (Any?) -> Any?).invoke(o)
            }
            else -> {
                (b1 as (Any?) -> Any?).invoke(o)
            }
        }
    }

    override fun run() {
        when (this.kind) {
            8 -> {
                // A change in the media store (the photo tab's observer) reloads the photo list.
                (this.target as PhotoFragment).requestRefresh()
            }
        }
    }

    override fun apply(o: Any): Any {
        val b1 = this.target
        when (this.kind) {
            else -> {
                return (b1 as (Any?) -> Any?).invoke(o) as Intent
            }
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
                    val e = activity.filteredAppList
                    if (e != null) {
                        bean = e.get(i) as AppItemBean
                    }
                    if (bean!!.isSelected) {
                        AppUtils.setSelectedApp(bean, false)
                        AppUtils.updateApkSelection(bean, false)
                    } else {
                        AppUtils.setSelectedApp(bean, true)
                        AppUtils.updateApkSelection(bean, true)
                    }
                } else {
                    // Clicks within a second of the previous one are ignored
                    val startTime = System.currentTimeMillis()
                    val targetDiff = startTime - ClickGuard.lastClickTime
                    val enoughTimePassed = Math.abs(targetDiff) > 1000L
                    val next = if (enoughTimePassed) 0 else 1
                    ClickGuard.lastClickTime = startTime
                    if (next == 0) {
                        val e2 = activity.filteredAppList
                        var bean2: AppItemBean? = null
                        if (e2 != null) bean2 = e2.get(i) as AppItemBean
                        val intent = Intent(activity, PermissionDetailsActivity::class.java)
                        val imgPath = bean2?.imgPath
                        intent.putExtra(StringCodec.decode("", ""), imgPath)
                        val name = bean2?.name
                        intent.putExtra(StringCodec.decode("", ""), name)
                        val apkSizeStr = bean2?.apkSize
                        intent.putExtra(StringCodec.decode("", ""), apkSizeStr)
                        val appVersion = bean2?.appVersion
                        intent.putExtra(StringCodec.decode("", ""), appVersion)
                        val apkDate = if (bean2 != null) bean2.apkDate else null
                        intent.putExtra(StringCodec.decode("", ""), apkDate)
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
                        intent.putStringArrayListExtra(StringCodec.decode("", ""), permissionsList)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                isCheckBox = view is CheckBox
                val a1 = b1 as SelectedActivity
                if (isCheckBox) {
                    var list = a1.displayList
                    var item = if (list != null) list.get(i) else null
                    if (item!!.isSelected) {
                        AppUtils.setSelectedApp(item, false)
                        AppUtils.updateApkSelection(item, false)
                    } else {
                        AppUtils.setSelectedApp(item, true)
                        AppUtils.updateApkSelection(item, true)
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
                        var list = a1.displayList
                        var item = if (list != null) list.get(i) else null
                        if (item != null) {
                            val type = item.contentItemType
                            when (type) {
                                1 -> {
                                    val intent = Intent(a1, PermissionDetailsActivity::class.java)
                                    val imgPath = item.imgPath
                                    intent.putExtra(StringCodec.decode("", ""), imgPath)
                                    val name = item.name
                                    intent.putExtra(StringCodec.decode("", ""), name)
                                    val apkSizeStr = item.apkSize
                                    intent.putExtra(StringCodec.decode("", ""), apkSizeStr)
                                    val appVersion = item.appVersion
                                    intent.putExtra(StringCodec.decode("", ""), appVersion)
                                    val apkDate = item.apkDate
                                    intent.putExtra(StringCodec.decode("", ""), apkDate)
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
                                    intent.putStringArrayListExtra(StringCodec.decode("", ""), permissionsList)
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
}
