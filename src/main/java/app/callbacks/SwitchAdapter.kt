package app.callbacks

import android.util.Log
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader

class SwitchAdapter(val x: Int) : OnAdInspectorClosedListener {

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        // Closing the ad inspector needs no handling.
    }

    fun getMinSdkString(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // give an empty string.
        return if (applicationInfo == null || Build.VERSION.SDK_INT < 24) "" else applicationInfo.minSdkVersion.toString()
    }

    companion object {
        @JvmStatic
        fun mapLevel(v: Int): Int {
            val ad_json: Int
            if (v == 1) {
                ad_json = 0
            } else if (v == 2) {
                ad_json = 1
            } else if (v == 3) {
                ad_json = 2
            } else if (v == 4) {
                ad_json = 3
            } else if (v == 5) {
                ad_json = 7
            } else if (v == 6) {
                ad_json = 8
            } else if (v == 7) {
                ad_json = 9
            } else if (v == 8) {
                ad_json = 10
            } else if (v == 9) {
                ad_json = 11
            } else if (v == 10) {
                ad_json = 12
            } else if (v == 11) {
                ad_json = 13
            } else {
                throw NullPointerException()
            }
            return ad_json
        }

        @JvmStatic
        fun appendLong(v: Long, context: String): String {
            return StringBuilder(context).append(v).toString()
        }

        @JvmStatic
        fun concatPair(context: String?, v: String?): StringBuilder {
            return StringBuilder().append(context).append(v)
        }

        // Stands in for the SDK tracer: the message goes to the debug log only.
        @JvmStatic
        fun logMessage(message: String?) {
            Log.d("Tracer", message ?: "null")
        }

        @JvmStatic
        fun logWithIndex(v: Int, prefix: String, tag: String?) {
            Log.w(tag, StringBuilder(prefix).append(v).toString())
        }

        @JvmStatic
        fun logTagged(prefix: String, suffix: String?, tag: String?) {
            Log.w(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
