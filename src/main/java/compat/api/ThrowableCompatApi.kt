package compat.api

import compat2.ThrowableCompat

class ThrowableCompatApi : ThrowableCompat() {

    /**
     * This holder is separate from the one in ThrowableCompat but reads the same field. Each is
     * initialized on first access.
     */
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

}
