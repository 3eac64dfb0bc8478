package app.appitem

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/** One row of the transfer history (Recent tab); see AppItemBean.toAppItemEntity for the field mapping. */
@Entity(tableName = AppItemEntity.TABLE)
@TypeConverters(StringArrayConverter::class)
class AppItemEntity {
  @JvmField
  @PrimaryKey
  public var storeId: String = ""

  @JvmField
  public var packageName: String = ""

  @JvmField
  public var fileSize: Long = 0

  @JvmField
  public var installTime: Long = 0

  @JvmField
  public var appName: String = ""

  @JvmField
  public var isSystem: Boolean = false

  @JvmField
  public var versionName: String = ""

  @JvmField
  public var apkPath: String = ""

  @JvmField
  public var tags: Array<String> = arrayOf()

  @JvmField
  public var firstOpenTime: Long = 0

  @JvmField
  public var lastOpenTime: Long = 0

  @JvmField
  public var lastUpdateTime: Long = 0

  @JvmField
  public var usedTime: Long = 0

  @JvmField
  public var shareId: String = ""

  @JvmField
  public var iconPath: String? = ""

  @JvmField
  public var shareStatus: Int = 1

  @JvmField
  public var sortIndex: Int = 0

  @JvmField
  public var shareCount: Int = 0

  @JvmField
  public var shareType: Int = 3

  @JvmField
  public var rank: Int = 0

  @JvmField
  public var totalSize: Long = 0

  @JvmField
  public var flags: Int = 0

  companion object {
    const val TABLE = "app_item"
  }
}
