package bravania.shareapps.filetransfer.shareit.bluetooth.bean

import app.appitem.AppItemEntity
import app.base.ListItem
import app.filetransfer.util.AppUtils
import app.shareutil.ApkInspector
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import strings.StringDecoder

/**
 * 应用列表项数据实体
 */
class AppItemBean : ListItem {
    var apkName: String = ""
    var name: String = ""
    var apkSize: Long = 0L
    var apkDate: Long = 0L
    var appVersion: String? = ""
    var isSelected: Boolean = false
    var imgPath: String = ""
    var sourceDir: String = ""
    var permissionsList: Array<String> = emptyArray()
    var bravaNiaDate: Long = 0L
    var isSystemApp: Boolean = false
    var size: Long = 0L
    var duration: Long = 0L
    var date: Long = 0L
    var contentId: String = ""
    var width: Int = 0
    var height: Int = 0
    var orientation: String? = ""
    var contentItemType: Int = 1
    var contentStyle: Int = 1001
    var searchIndex: Int = Int.MAX_VALUE
    var shareType: Int = 3
    var storeId: String = ""
    var shareStatus: Int = 0
    var transferSize: Long = 0L
    var contentType: Int = 0

    override val itemType: Int get() = contentStyle

    fun setIsSelected(selected: Boolean = false) { isSelected = selected }
    fun setIsSystemApp(system: Boolean = false) { isSystemApp = system }

    // searchIndex 与 storeId 不复制
    fun copy(): AppItemBean {
        val bean = AppItemBean()
        bean.apkName = apkName
        bean.name = name
        bean.apkSize = apkSize
        bean.apkDate = apkDate
        bean.appVersion = appVersion
        bean.isSelected = isSelected
        bean.imgPath = imgPath
        bean.sourceDir = sourceDir
        bean.permissionsList = permissionsList
        bean.bravaNiaDate = bravaNiaDate
        bean.isSystemApp = isSystemApp
        bean.size = size
        bean.duration = duration
        bean.date = date
        bean.contentId = contentId
        bean.width = width
        bean.height = height
        bean.orientation = orientation
        bean.contentItemType = contentItemType
        bean.contentStyle = contentStyle
        bean.shareType = shareType
        bean.shareStatus = shareStatus
        bean.transferSize = transferSize
        bean.contentType = contentType
        return bean
    }

    val id: String get() = if (contentItemType == 1) apkName else contentId
    val contentSize: Long get() = if (contentItemType == 1) apkSize else size
    val contentDate: Long get() = if (contentItemType == 1) apkDate else date
    val packageName: String
        get() = if (shareType == 2) ApkInspector.getPackageName(sourceDir)
                 else if (contentType == 0) apkName else contentId

    fun toContentBean(): ContentBean {
        val contentBean = ContentBean(this)
        contentBean.transferSize = AppUtils.formatSize(transferSize)
        contentBean.contentSize = AppUtils.formatSize(contentSize)
        // 时长格式化为 mm:ss 或 hh:mm:ss
        val durationSec = duration / 1000L
        contentBean.contentDuration = when {
            durationSec <= 0L -> StringDecoder.decode("", "")
            else -> {
                val mins = durationSec / 60L
                if (mins < 60L)
                    "${AppUtils.padTwoDigits(mins)}:${AppUtils.padTwoDigits(durationSec % 60L)}"
                else {
                    val hours = mins / 60L
                    if (hours > 99L) StringDecoder.decode("", "")
                    else "${AppUtils.padTwoDigits(hours)}:${AppUtils.padTwoDigits(mins % 60L)}:${AppUtils.padTwoDigits(durationSec - (hours * 3600L) - (60L * (mins % 60L)))}"
                }
            }
        }
        contentBean.selected = isSelected
        contentBean.contentStyle = when (contentItemType) {
            1    -> 1001
            2    -> 1002
            3    -> 1003
            else -> -1
        }
        return contentBean
    }

    fun toAppItemEntity(): AppItemEntity {
        return AppItemEntity().apply {
            storeId         = apkName
            packageName     = name
            fileSize        = apkSize
            installTime     = apkDate
            appName         = appVersion ?: ""
            isSystem         = isSelected
            versionName     = imgPath
            apkPath         = sourceDir
            tags            = permissionsList
            firstOpenTime   = bravaNiaDate
            lastOpenTime    = size
            lastUpdateTime  = duration
            usedTime        = date
            shareId         = contentId
            sortIndex       = width
            shareCount      = height
            iconPath        = orientation
            shareStatus     = contentItemType
            shareType       = this@AppItemBean.shareType
            rank             = this@AppItemBean.shareStatus
            totalSize       = transferSize
            flags           = contentType
        }
    }
}
