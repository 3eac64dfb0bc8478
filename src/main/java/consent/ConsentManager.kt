/*
 * Runs a consent flow through a single shared ConsentManager. requestConsent asks for a consent
 * info update, with listeners that report back to the given callback, and showConsentForm displays
 * the stored consentForm and reports the outcome. Both methods turn exceptions into
 * onFormLoadFailed calls instead of throwing. After a form closes without error, the manager
 * clears a backup preferences file, resets ConsentState.consentFormShowing and drops the
 * singleton, so the next getInstance starts from empty state. showConsentForm needs consentForm to
 * be set first; otherwise it only reports failure.
 */
package consent

import android.app.Activity
import android.content.SharedPreferences
import app.consent.ConsentConfig
import app.systembar2.ConsentState
import app.systembar2.ConsentState.ConsentCallbackHolder
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import consent2.ConsentForm
import consent2.ConsentHolder
import consent2.FormError
import logging.AdLogger

class ConsentManager {
    var consentInformation: zzj? = null
    var consentForm: ConsentForm? = null
    /**
     * Kept so that showConsentForm can report to the callback given in the last requestConsent
     * call.
     */
    var consentCallback: ConsentCallbackHolder? = null

    companion object {
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(): ConsentManager {
            // Lazily creates the instance. instance is reset to null when a form finishes, so a
            // later call gets a new manager.
            if (instance == null) {
                instance = ConsentManager()
            }
            return instance!!
        }
    }

    fun requestConsent(
        activity: Activity,
        callback: ConsentCallbackHolder,
        consentConfig: consent2.ConsentConfig?
    ) {
        val applicationContext = activity.applicationContext

        // Stored before the try so that showConsentForm can reach the callback even if the setup
        // below throws.
        consentCallback = callback
        try {
            AdLogger.getInstance()
            AdLogger.log("ConsentManager init...")

            val builder = ConsentHolder.ConfigHolderBuilder()

            // A null consentConfig leaves builder.config untouched.
            if (consentConfig != null) {
                builder.config = consentConfig
            }

            consentInformation = zza.zza(applicationContext).zzb()

            // The success and failure listeners receive the application context and the callback,
            // and outcomes are reported through them rather than from this method.
            consentInformation!!.requestConsentInfoUpdate(
                activity,
                ConsentHolder(builder),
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
            // Any throwable during setup is reported through the callback as a message prefixed
            // with "init exception ".
            callback.onFormLoadFailed("init exception " + th.message)
        }
    }

    fun showConsentForm(activity: Activity) {
        val applicationContext = activity.applicationContext
        try {
            val form = consentForm
            if (form != null) {
                consentCallback?.apply {
                    ConsentState.log(context, "gdpr onFormOpened")
                }
                form.show(
                    activity,
                    object : ConsentForm.ConsentFormCallback {
                        override fun onFormLoaded(formError: FormError?) {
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
                                    // The status is read again here, before consentInformation is
                                    // cleared below.
                                    val status = consentInformation!!.getConsentStatus()
                                    val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                                        context.packageName + "_preferences_" + ConsentConfig.backupKey, 0
                                    )
                                    // Empties the preferences file whose name is built from the
                                    // package name, "_preferences_" and ConsentConfig.backupKey.
                                    sharedPreferences.edit().clear().apply()
                                    ConsentState.log(context, "gdpr onFormDismissed:" + status + "}")
                                    ConsentState.consentFormShowing = false
                                    // Clears the shared manager's fields and the companion
                                    // instance, so no state from this flow is reused by the next
                                    // getInstance call.
                                    ConsentManager.getInstance().apply {
                                        consentInformation = null
                                        consentForm = null
                                        consentCallback = null
                                        instance = null
                                    }
                                }
                            } else {
                                ("ConsentManager onConsentFormDismissed:" + formError!!.message).apply {
                                    AdLogger.log(this)
                                    consentCallback?.onFormLoadFailed(this)
                                }
                            }
                        }
                    }
                )
            } else {
                // Reports failure when no form has been stored.
                consentCallback?.onFormLoadFailed("consentForm is null")
            }
        } catch (th: Throwable) {
            AdLogger.getInstance()
            AdLogger.logException(th)
            consentCallback?.onFormLoadFailed("showConsentForm exception " + th.message)
        }
    }
}
