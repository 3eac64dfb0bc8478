/*
 * Turns a PackageInfo into an AppItemBean row. It saves the icon through IconHelper, reads the
 * label and the APK size, and copies the install time, version and requested permissions. Failures
 * in the label and size reads have fallbacks. Any other exception, or a missing ApplicationInfo,
 * makes the call return null.
 */
package appinfo

import android.content.Context
import android.content.pm.PackageInfo
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import helpers.IconHelper
import java.io.FileInputStream

/** Builds the list row of an installed app from its PackageInfo (as the app scan does). */
object AppItemFactory {
    /** The app's row, or null when its icon, label or APK cannot be read. */
    @JvmStatic
    fun fromPackageInfo(context: Context, info: PackageInfo): AppItemBean? {
        return try {
            // A package without ApplicationInfo gives no row.
            val appInfo = info.applicationInfo ?: return null
            val pm = context.packageManager
            // Runs first inside the outer try, so an exception while saving the icon drops the
            // app.
            val iconPath = IconHelper.saveIcon(context, pm.getApplicationIcon(appInfo), info.packageName)
            val sourceDir = appInfo.sourceDir ?: ""
            val name: String = try {
                // A failed label lookup falls back to the literal "default" instead of dropping
                // the row.
                pm.getApplicationLabel(appInfo).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                "default"
            }
            // An unreadable APK gives size 0 instead of dropping the app.
            val apkSize: Long = try {
                // The size comes from the APK's file channel. An empty sourceDir cannot be opened,
                // so it also gives 0.
                FileInputStream(sourceDir).use { it.channel.size() }
            } catch (e: Exception) {
                0L
            }
            // isSystemApp depends only on the path. For example "/system/app/X/X.apk" gives true,
            // and so does an empty sourceDir.
            AppItemBean().apply {
                apkName = info.packageName
                this.name = name
                this.apkSize = apkSize
                apkDate = info.firstInstallTime
                appVersion = info.versionName
                isSelected = false
                imgPath = iconPath
                this.sourceDir = sourceDir
                // A package that requests no permissions gets an empty array instead of null.
                permissionsList = info.requestedPermissions ?: arrayOf()
                bravaNiaDate = 0L
                // Anything installed outside /data/app/ counts as a system app.
                isSystemApp = !sourceDir.startsWith("/data/app/")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
