/*
 * Base for screens that need all-files access on API 30 and up. requestAllFilesAccess either calls
 * onAllFilesAccessGranted at once, when the API level is below 30 or access is already held, or
 * opens the system settings page. onActivityResult calls the callback again when that page returns
 * with access held, so if the user declines it never runs.
 */
package base

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import app.base.BaseActivity

/**
 * Activity base of the selection screens: BaseActivity plus the "all files access" request
 * (Android 11+) that sending needs; [onAllFilesAccessGranted] runs once access is there.
 */
abstract class AppActivity : BaseActivity() {

    /** Runs when all-files access is granted (at once when it already is). */
    open fun onAllFilesAccessGranted() {}

    fun requestAllFilesAccess() {
        // Below API 30 this permission does not exist, so the callback runs immediately.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
            onAllFilesAccessGranted()
            return
        }
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            // The package URI opens this app's own toggle directly.
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, REQUEST_ALL_FILES_ACCESS)
        } catch (e: Exception) {
            try {
                // When the app's own page cannot be opened, the general list is shown instead. If
                // that fails too, the error is only printed and the callback does not run.
                startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_ALL_FILES_ACCESS)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not used; access is checked directly, because the settings page does not
        // report the grant through its result.
        if (requestCode == REQUEST_ALL_FILES_ACCESS && Build.VERSION.SDK_INT >= 30 &&
            Environment.isExternalStorageManager()
        ) {
            onAllFilesAccessGranted()
        }
    }

    companion object {
        /**
         * Marks the return from the settings page, so it must differ from the other request codes
         * this activity handles.
         */
        const val REQUEST_ALL_FILES_ACCESS = 0x3F1
    }
}
