package app.appitem

import strings.StringDecoder
class AppItemReplaceAdapter(
    val `__db`: AppItemDatabase,
) : F2.a(0) {
    public override fun j(): String =
        StringDecoder.decode("",
            "")

    public override fun g(statement: P1.c, value: Any?) {
        val entity = value as AppItemEntity
        val _tmpStoreId: String? = entity.storeId
        if (_tmpStoreId == null) {
          statement.c(1)
        } else {
          statement.o(1, _tmpStoreId)
        }
        val _tmpPackageName: String? = entity.packageName
        if (_tmpPackageName == null) {
          statement.c(2)
        } else {
          statement.o(2, _tmpPackageName)
        }
        statement.b(3, entity.fileSize)
        statement.b(4, entity.installTime)
        val _tmpAppName: String? = entity.appName
        if (_tmpAppName == null) {
          statement.c(5)
        } else {
          statement.o(5, _tmpAppName)
        }
        val _tmp: Int = if (entity.isSystem) 1 else 0
        statement.b(6, _tmp.toLong())
        val _tmpVersionName: String? = entity.versionName
        if (_tmpVersionName == null) {
          statement.c(7)
        } else {
          statement.o(7, _tmpVersionName)
        }
        val _tmpApkPath: String? = entity.apkPath
        if (_tmpApkPath == null) {
          statement.c(8)
        } else {
          statement.o(8, _tmpApkPath)
        }
        val _tmp_1: String = __db.stringArrayConverter.gson.f(entity.tags)
        statement.o(9, _tmp_1)
        statement.b(10, entity.firstOpenTime)
        statement.b(11, entity.lastOpenTime)
        statement.b(12, entity.lastUpdateTime)
        statement.b(13, entity.usedTime)
        val _tmpShareId: String? = entity.shareId
        if (_tmpShareId == null) {
          statement.c(14)
        } else {
          statement.o(14, _tmpShareId)
        }
        val _tmpIconPath: String? = entity.iconPath
        if (_tmpIconPath == null) {
          statement.c(15)
        } else {
          statement.o(15, _tmpIconPath)
        }
        statement.b(16, entity.shareStatus.toLong())
        statement.b(17, entity.sortIndex.toLong())
        statement.b(18, entity.shareCount.toLong())
        statement.b(19, entity.shareType.toLong())
        statement.b(20, entity.rank.toLong())
        statement.b(21, entity.totalSize)
        statement.b(22, entity.flags.toLong())
        val _tmpWhereStoreId: String? = entity.storeId
        if (_tmpWhereStoreId == null) {
          statement.c(23)
        } else {
          statement.o(23, _tmpWhereStoreId)
        }
    }
}
