package app.appitem

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/** One row of the transfer history (Recent tab); see AppItemBean.toAppItemEntity for the field mapping. */
@Entity(tableName = AppItemEntity.TABLE)
@TypeConverters(StringArrayConverter::class)
class AppItemEntity {
  @PrimaryKey
  public var storeId: String = ""

  public var packageName: String = ""

  public var fileSize: Long = 0

  public var installTime: Long = 0

  public var appName: String = ""

  public var isSystem: Boolean = false

  public var versionName: String = ""

  public var apkPath: String = ""

  public var tags: Array<String> = arrayOf()

  public var firstOpenTime: Long = 0

  public var lastOpenTime: Long = 0

  public var lastUpdateTime: Long = 0

  public var usedTime: Long = 0

  public var shareId: String = ""

  public var iconPath: String? = ""

  public var shareStatus: Int = 1

  public var sortIndex: Int = 0

  public var shareCount: Int = 0

  public var shareType: Int = 3

  public var rank: Int = 0

  public var totalSize: Long = 0

  public var flags: Int = 0

  companion object {
    const val TABLE = "app_item"
  }
}
