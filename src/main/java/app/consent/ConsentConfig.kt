package app.consent

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.callbacks2.ToggleCallback
import app.filetransfer.util.DebugHolder
import app.systembar2.ConsentState
import consent.ConsentManager

/**
 * Backs up and clears the default preferences, then asks for GDPR consent again.
 */
object ConsentConfig {

    @JvmField
    val mainHandler = Handler(Looper.myLooper()!!)

    const val backupKey = "gdpr_backup"

    @JvmField
    var listener: DebugHolder.Companion? = null

    @JvmStatic
    fun resetConsent(callback: ToggleCallback, activity: Activity) {
        val sp = activity.getSharedPreferences(
            "${activity.packageName}_preferences",
            Context.MODE_PRIVATE
        )
        ConsentState.copyPreferences(
            activity,
            "${activity.packageName}_preferences",
            "${activity.packageName}_preferences_$backupKey"
        )
        sp.edit().clear().apply()
        ConsentState.log(activity, "gdpr backup setting")
        if (ConsentState.consentFormShowing) {
            callback.setEnabled(true)
            mainHandler.postDelayed({ if (!activity.isDestroyed) ConsentManager.getInstance().showConsentForm(activity) }, 400L)
        } else {
            mainHandler.postDelayed(
                ActionRunnable(callback, 0),
                400L
            )
            ConsentState.initConsent(activity)
            ConsentState.formCallback = ConsentCallback(callback, activity)
        }
    }

    class ConsentCallback(
        private val callback: ToggleCallback,
        private val activity: Activity
    ) {
        fun onResult(consentSuccess: Boolean) {
            try {
                mainHandler.removeCallbacksAndMessages(null)
                callback.setEnabled(consentSuccess)
                if (consentSuccess) {
                    mainHandler.postDelayed({ if (!activity.isDestroyed) ConsentManager.getInstance().showConsentForm(activity) }, 400L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ConsentState.formCallback = null
        }
    }
}
