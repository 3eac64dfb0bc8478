/*
 * Chooses how one throwable is recorded as suppressed by another, based on the SDK level read once
 * through reflection. Below API 19 it goes through the SuppressHelper implementation; otherwise,
 * and when the level is unknown, it calls Throwable.addSuppressed directly.
 */
package compat2

import suppress.SuppressHelper

open class ThrowableCompat : SuppressHelper() {
    object SdkIntHolder {
        // Cached android.os.Build.VERSION.SDK_INT; null when it can't be read or isn't positive.
        val sdkInt: Int? = try {
            val build = Class.forName("android.os.Build\$VERSION")
            val field = build.getField("SDK_INT")
            field.get(null) as? Int
        } catch (e: Throwable) {
            null
        }.let { if ((it ?: 0) > 0) it else null }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null sdkInt, such as off Android, falls to the direct call; for example, 18 uses the
        // parent class and 19 uses Throwable.addSuppressed.
        if (SdkIntHolder.sdkInt != null && SdkIntHolder.sdkInt!! < 19)
            super.addSuppressed(cause, exception)
        else
            cause.addSuppressed(exception)
    }
}
