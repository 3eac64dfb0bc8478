/*
 * Reads the app's signing certificate from PackageManager and turns its bytes into lowercase hex.
 * Any absence or failure gives an empty string. The alias functions all delegate to read, and fail
 * throws to stop the caller.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Random

/**
 * The app's integrity check: gives the app's signing certificate as hex, read from the PackageManager
 * (empty when there is none); callers compare slices of it with the expected values and call [fail]
 * when they differ. All the check names of the code (SignatureCheck, SignatureVerifier, AppVerifier,
 * IntegrityProbe, ...) stand for this one class.
 */
object IntegrityCheck {
    @JvmField
    val random = Random()

    @JvmStatic
    fun read(context: Context): String {
        // Any exception, such as the package not being found, becomes an empty string, so callers
        // must treat empty as no certificate.
        return try {
            val pm = context.packageManager
            // API 28 and later use signingInfo; older versions use the deprecated GET_SIGNATURES
            // flag.
            val signatures = if (Build.VERSION.SDK_INT >= 28) {
                val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signing = info.signingInfo
                when {
                    signing == null -> null
                    // With several signers the current content signers are used; with a single
                    // signer the signing certificate history is used.
                    signing.hasMultipleSigners() -> signing.apkContentsSigners
                    else -> signing.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            // Only the first certificate counts; a null signingInfo, a null array and an empty
            // array all give an empty string.
            val first = signatures?.firstOrNull() ?: return ""
            val sb = StringBuilder()
            for (b in first.toByteArray()) {
                // Masking with 0xff maps negative bytes to 0..255, so every byte becomes exactly
                // two hex digits; for example, byte -1 gives ff, not ffffffff.
                sb.append(String.format("%02x", b.toInt() and 0xff))
            }
            sb.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Each alias returns read's result unchanged.
     */
    @JvmStatic
    fun getSignature(context: Context): String = read(context)

    @JvmStatic
    fun fingerprint(context: Context): String = read(context)

    @JvmStatic
    fun readSignature(context: Context): String = read(context)

    @JvmStatic
    fun signatureHex(context: Context): String = read(context)

    /** The check failed: the caller does not go on. */
    @JvmStatic
    fun fail(): Nothing {
        // The return type Nothing lets callers use fail() where a value is expected, because it
        // always throws.
        throw SecurityException("integrity check failed")
    }
}
