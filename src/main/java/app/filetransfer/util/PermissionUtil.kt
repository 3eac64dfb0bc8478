package app.filetransfer.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.base.ActivityStack
import strings.StringDecoder
import app.base.BaseActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity

object PermissionUtil {

    @JvmField
    val permissions = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    object PermissionChecker {

        @JvmStatic
        fun hasStoragePermission(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager()
            }
            for (str in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        str
                    ) != 0
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun hasSearchPermission(context: SendSearchActivity): Boolean {
            return if (Build.VERSION.SDK_INT < 31
                || ContextCompat.checkSelfPermission(
                    context,
                    StringDecoder.decode("", "")
                ) == 0
            ) {
                true
            } else false
        }

        @JvmStatic
        fun hasPermissionForActivity(baseActivity: BaseActivity?): Boolean {
            if (Build.VERSION.SDK_INT < 31) {
                return true
            }
            var activity: Activity? = baseActivity
            if (activity == null) {
                activity = ActivityStack.getInstance().activities.firstOrNull()
            }
            return if (activity == null) {
                false
            } else ContextCompat.checkSelfPermission(
                activity,
                StringDecoder.decode("", "")
            ) == 0
        }
    }
}
