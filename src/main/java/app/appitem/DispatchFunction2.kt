package app.appitem

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import app.dialog.SelectedDialog
import app.strings.StringDecoder

class DispatchFunction2(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _connection = p1 as P1.a
                val _target = target as AppItemDatabase
                val cursor = _connection.B0(StringDecoder.decode("", ""))
                try {
                  val _columnIndexOfStoreId = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfPackageName = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfFileSize = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfInstallTime = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfAppName = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfIsSystem = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfVersionName = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfApkPath = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfTags = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfFirstOpenTime = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfLastOpenTime = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfLastUpdateTime = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfUsedTime = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfShareId = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfIconPath = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfShareStatus = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfSortIndex = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfShareCount = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfShareType = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfRank = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfTotalSize = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _columnIndexOfFlags = A9.h.n(cursor, StringDecoder.decode("", ""))
                  val _result = ArrayList<AppItemEntity>()
                  while (cursor.w0()) {
                    val _item = AppItemEntity()
                    val _tmpStoreId: String? = if (cursor.isNull(_columnIndexOfStoreId)) null else cursor.Y(_columnIndexOfStoreId)
                    _item.storeId = _tmpStoreId!!
                    val _tmpPackageName: String? = if (cursor.isNull(_columnIndexOfPackageName)) null else cursor.Y(_columnIndexOfPackageName)
                    _item.packageName = _tmpPackageName!!
                    _item.fileSize = cursor.getLong(_columnIndexOfFileSize)
                    _item.installTime = cursor.getLong(_columnIndexOfInstallTime)
                    val _tmpAppName: String? = if (cursor.isNull(_columnIndexOfAppName)) null else cursor.Y(_columnIndexOfAppName)
                    _item.appName = _tmpAppName!!
                    _item.isSystem = cursor.getLong(_columnIndexOfIsSystem).toInt() != 0
                    val _tmpVersionName: String? = if (cursor.isNull(_columnIndexOfVersionName)) null else cursor.Y(_columnIndexOfVersionName)
                    _item.versionName = _tmpVersionName!!
                    val _tmpApkPath: String? = if (cursor.isNull(_columnIndexOfApkPath)) null else cursor.Y(_columnIndexOfApkPath)
                    _item.apkPath = _tmpApkPath!!
                    val _tmp_1: String? = if (cursor.isNull(_columnIndexOfTags)) null else cursor.Y(_columnIndexOfTags)
                    _item.tags = _target.stringArrayConverter.parse(_tmp_1!!)
                    _item.firstOpenTime = cursor.getLong(_columnIndexOfFirstOpenTime)
                    _item.lastOpenTime = cursor.getLong(_columnIndexOfLastOpenTime)
                    _item.lastUpdateTime = cursor.getLong(_columnIndexOfLastUpdateTime)
                    _item.usedTime = cursor.getLong(_columnIndexOfUsedTime)
                    val _tmpShareId: String? = if (cursor.isNull(_columnIndexOfShareId)) null else cursor.Y(_columnIndexOfShareId)
                    _item.shareId = _tmpShareId!!
                    val _tmpIconPath: String?
                    if (cursor.isNull(_columnIndexOfIconPath)) {
                      _tmpIconPath = null
                    } else {
                      _tmpIconPath = cursor.Y(_columnIndexOfIconPath)
                    }
                    _item.iconPath = _tmpIconPath
                    _item.shareStatus = cursor.getLong(_columnIndexOfShareStatus).toInt()
                    _item.sortIndex = cursor.getLong(_columnIndexOfSortIndex).toInt()
                    _item.shareCount = cursor.getLong(_columnIndexOfShareCount).toInt()
                    _item.shareType = cursor.getLong(_columnIndexOfShareType).toInt()
                    _item.rank = cursor.getLong(_columnIndexOfRank).toInt()
                    _item.totalSize = cursor.getLong(_columnIndexOfTotalSize)
                    _item.flags = cursor.getLong(_columnIndexOfFlags).toInt()
                    _result.add(_item)
                  }
                  return _result
                } finally {
                  cursor.close()
                }
            }
            1 -> {
                val _target = target as SearchActivity
                _target.adapter!!.notifyDataSetChanged()
                return Unit
            }
            else -> {
                val p1_ = p1 as Boolean
                if (p1_) {
                  SelectedDialog(target as SelectedActivity).show()
                }
                return Unit
            }
        }
    }
}
