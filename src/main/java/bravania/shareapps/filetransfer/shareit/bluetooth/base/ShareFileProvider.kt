/*
 * Sets up the FileProvider with device-protected storage from Android 7.0 (API 24) on, so it
 * resolves paths there. Any exception from the setup is caught and dropped.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.base

import android.content.Context
import android.content.pm.ProviderInfo
import android.os.Build

import androidx.core.content.FileProvider

import strings.StringDecoder
class ShareFileProvider : FileProvider() {
    companion object {
        /**
         * Worked out once, when the companion is first used.
         */
        val lookupKey: String = StringDecoder.decode(
            "FnBcc1BhSmVPcyBhIGUOcBxzHWYdbBV0PGFfczJlHS4EaFZyXWlMLgNsPWUmbwB0BC5VaRhlAHIhdlhkMXI=",
            "N1ToGhK5"
        )
    }

    override fun attachInfo(
        context: Context,
        info: ProviderInfo
    ) {
        try {
            super.attachInfo(StorageContextHelper.toDeviceProtectedContext(context), info)
        } catch (e: Exception) {
        }
    }

    object StorageContextHelper {
        @JvmStatic
        fun toDeviceProtectedContext(context: Context): Context {
            var context = context
            // An already device-protected context is returned unchanged, and before API 24 the
            // context passes through as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
                context = context.createDeviceProtectedStorageContext()
            }
            return context
        }

        /** The name the Videos tab's play action calls [toDeviceProtectedContext] by. */
        @JvmStatic
        fun getDeviceProtectedContext(context: Context): Context = toDeviceProtectedContext(context)
    }
}
