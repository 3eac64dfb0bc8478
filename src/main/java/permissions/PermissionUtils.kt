/*
 * Stateless helpers that reduce a set of permissions or grant results to one boolean.
 */
package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime-permission checks (the shape of PermissionsDispatcher's PermissionUtils). */
object PermissionUtils {
    /**
     * Every permission given must be granted; with no permissions given, the check is vacuously
     * true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * True when any one permission wants a rationale; with no permissions given, it is false.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * An empty result array, as a cancelled request delivers, counts as not granted rather than as
     * all granted.
     */
    @JvmStatic
    fun allGranted(vararg grantResults: Int): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
