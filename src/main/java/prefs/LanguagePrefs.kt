package prefs

import android.content.Context
import android.content.pm.PackageInfo
import app.applist.AppListLoader
import appinfo.AppItemFactory
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean

/** Access to the process-wide media/app repository under the names the screens use. */
object LanguagePrefs {
    /** The repository the Photos tab loads from (it keeps the tab's grouping mode). */
    @JvmStatic
    fun getLoader(): AppListLoader = AppListLoader.getInstance()

    /** The repository the Videos tab loads from. */
    @JvmStatic
    fun currentAppFilter(): AppListLoader = AppListLoader.getInstance()

    /** The repository that owns the installed-apps scan (its lock). */
    @JvmStatic
    fun getAppRepository(): AppListLoader = AppListLoader.getInstance()

    /** The list row of a newly installed package. */
    @JvmStatic
    fun addApp(context: Context, packageInfo: PackageInfo): AppItemBean? =
        AppItemFactory.fromPackageInfo(context, packageInfo)
}
