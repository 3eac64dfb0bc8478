/*
 * Handles a finished consent info update. It reads the status from the manager's consent
 * information, then either loads the consent form into the manager or ends the flow through the
 * callback's load-failure path. A loaded form is only stored, flagged as showing in ConsentState
 * and logged here; showing it happens elsewhere, from manager.consentForm.
 */
package consent

import android.content.Context
import app.systembar2.ConsentState
import app.systembar2.ConsentState.ConsentCallbackHolder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent2.FormError
import consent2.LoadFailureListener
import consent2.LoadSuccessListener
import logging.AdLogger

/**
 * Consent info is up to date: when a form is required and available it is loaded and kept in
 * [manager] for [ConsentManager.showConsentForm]; otherwise (consent not required, or no form) the
 * flow ends through [ConsentCallbackHolder.onFormLoadFailed], which stores the status.
 */
class ConsentInfoSuccessListener(
    private val manager: ConsentManager,
    private val context: Context,
    private val callback: ConsentCallbackHolder
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val info = manager.consentInformation
        // Missing consent information counts as status 0, so the form branch is skipped and 0 is
        // both logged and reported.
        val status = info?.consentStatus ?: 0
        AdLogger.log("ConsentManager onConsentInfoUpdateSuccess:$status")
        // All three conditions must hold: information present, status exactly 2, and a form
        // available. For example, status 2 with no available form takes the else branch.
        if (info != null && status == 2 && info.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(
                context,
                LoadSuccessListener { form ->
                    manager.consentForm = form
                    // The showing flag is set in the same step that stores the form, so both
                    // change together.
                    ConsentState.consentFormShowing = true
                    ConsentState.log(context, "gdpr onConsentFormLoadSuccess")
                },
                LoadFailureListener { formError: FormError? ->
                    callback.onFormLoadFailed(
                        "ConsentManager onConsentFormLoadFailure:" + formError?.message
                    )
                }
            )
        } else {
            callback.onFormLoadFailed("ConsentManager consent form not required, status:$status")
        }
    }
}
