/*
 * Base for screens that need all-files access on API 30 and up, extending app.base.BaseActivity
 * under the same simple name. requestManageStoragePermission calls onStoragePermissionGranted at
 * once when the permission does not apply or is already held. Otherwise it opens the system
 * settings page, and onActivityResult calls the callback once that page returns with access held.
 */
package base

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings

/**
 * Activity base of the screens that need access to all files (API 30+): [requestManageStoragePermission]
 * asks for it (the system's all-files-access screen) and [onStoragePermissionGranted] runs once it is held.
 */
abstract class BaseActivity : app.base.BaseActivity() {

    /** Called when all-files access is held. */
    open fun onStoragePermissionGranted() {}

    fun requestManageStoragePermission() {
        // Below API 30 this permission does not exist, so the callback runs immediately.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
            onStoragePermissionGranted()
            return
        }
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, REQUEST_MANAGE_STORAGE)
        } catch (e: Exception) {
            // Opens the general all-files-access list when the app's own page cannot be opened.
            startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_MANAGE_STORAGE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored and access is checked directly, since the settings page does
        // not report the grant through its result.
        if (requestCode == REQUEST_MANAGE_STORAGE && Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
            onStoragePermissionGranted()
        }
    }

    companion object {
        /**
         * Request code that identifies the return from the settings page in onActivityResult.
         */
        const val REQUEST_MANAGE_STORAGE = 2296
    }
}
