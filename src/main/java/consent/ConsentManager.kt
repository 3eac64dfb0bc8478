package consent

import android.app.Activity
import android.content.SharedPreferences
import app.ads.AdLogger
import app.callbacks.LogUtil
import app.gdpr.ConsentCallbackHolder
import app.gdpr.ConsentState
import app.settings.GdprSettings
import B6.a_2
import B6.b_2
import B6.d_2
import B6.e_2
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj

/**
 * Holds a single consent flow at a time; its state is reset once the form is dismissed without an
 * error.
 */
class ConsentManager {
    var consentInformation: zzj? = null
    var consentForm: b_2? = null
    var consentCallback: ConsentCallbackHolder? = null

    companion object {
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(): ConsentManager {
            if (instance == null) {
                instance = ConsentManager()
            }
            return instance!!
        }
    }

    fun requestConsent(
        activity: Activity,
        callback: ConsentCallbackHolder,
        consentConfig: a_2?
    ) {
        val applicationContext = activity.applicationContext

        // The callback is stored before the request, so showConsentForm can report through it
        // later.
        consentCallback = callback
        try {
            AdLogger.getInstance()
            AdLogger.log("ConsentManager init...")

            val builder = d_2.a_2()

            if (consentConfig != null) {
                builder.a = consentConfig
            }

            // The application context is used, so the consent info does not keep the activity
            // alive.
            consentInformation = zza.zza(applicationContext).zzb()

            consentInformation!!.requestConsentInfoUpdate(
                activity,
                d_2(builder),
                ConsentInfoSuccessListener(
                    this,
                    applicationContext,
                    callback
                ),
                ConsentInfoFailureListener(applicationContext, callback)
            )
        } catch (th: Throwable) {
            AdLogger.getInstance()
            AdLogger.logException(th)
            callback.onError("init exception " + th.message)
        }
    }

    fun showConsentForm(activity: Activity) {
        val applicationContext = activity.applicationContext
        try {
            val form = consentForm
            if (form != null) {
                consentCallback?.apply {
                    // Throws if the holder has no context; the outer catch turns that into an
                    // onError.
                    val holderContext = context!!
                    GdprSettings.logger?.log(holderContext, "gdpr onFormOpened")
                }
                form.show(
                    activity,
                    object : b_2.a_2 {
                        override fun a(formError: e_2?) {
                            if (formError == null && consentInformation != null) {
                                AdLogger.getInstance()
                                val consentStatusStr =
                                    when (consentInformation!!.getConsentStatus()) {
                                        1 -> "NOT_REQUIRED"
                                        2 -> "REQUIRED"
                                        3 -> "OBTAINED"
                                        else -> "UNKNOWN"
                                    }
                                AdLogger.log("ConsentManager ConsentStatus:" + consentStatusStr)
                                consentCallback?.apply {
                                    val status = consentInformation!!.getConsentStatus()
                                    val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                                        context.packageName + "_preferences_" + GdprSettings.preferencesSuffix, 0
                                    )
                                    // The suffixed preferences file is cleared after every
                                    // successful dismissal.
                                    sharedPreferences.edit().clear().apply()
                                    GdprSettings.logger?.log(context, "gdpr onFormDismissed:" + status + "}")
                                    ConsentState.formShowing = false
                                    // The fields and the singleton are cleared, so the next
                                    // getInstance starts a new flow.
                                    ConsentManager.getInstance().apply {
                                        consentInformation = null
                                        consentForm = null
                                        consentCallback = null
                                        instance = null
                                    }
                                }
                            } else {
                                ("ConsentManager onConsentFormDismissed:" + formError!!.a).apply {
                                    LogUtil.logMessage(this)
                                    consentCallback?.onError(this)
                                }
                            }
                        }
                    }
                )
            } else {
                consentCallback?.onError("consentForm is null")
            }
        } catch (th: Throwable) {
            AdLogger.getInstance()
            AdLogger.logException(th)
            consentCallback?.onError("showConsentForm exception " + th.message)
        }
    }
}
