/*
 * Static helpers for the selection screens. They cover a switch for link sharing, a test for
 * another installed build of this app, and a membership test on a selection list.
 */
package install

import android.content.Context
import app.filetransfer.util.AppUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import strings.StringDecoder

/** APK helpers of the selection screens. */
object ApkInstallHelper {
    /** Whether sharing store links of apps (copy / share text) is offered. */
    @JvmField
    var linkSharing = true

    /**
     * Returns linkSharing, which any caller may change at run time.
     */
    @JvmStatic
    fun isEnabled(): Boolean = linkSharing

    /** Whether another build of this app (the other edition's package) is installed. */
    @JvmStatic
    fun isOtherVersionInstalled(context: Context): Boolean {
        val otherPackage = StringDecoder.decode("", "")
        // Gives false when the decoded name is empty or equals this app's own package, so the app
        // never counts itself. Otherwise AppUtils checks whether that package is installed.
        return otherPackage.isNotEmpty() && otherPackage != context.packageName &&
            AppUtils.isPackageInstalled(context, otherPackage)
    }

    /** Whether the item (same content type and id) is in the selection list. */
    @JvmStatic
    fun isSelected(bean: AppItemBean?, list: List<AppItemBean>?): Boolean =
        bean != null && list != null && list.any { it.contentItemType == bean.contentItemType && it.id == bean.id }
}
