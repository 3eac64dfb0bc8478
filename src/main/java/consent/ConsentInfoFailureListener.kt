/*
 * Ends the consent flow when the consent info update fails. The callback's load-failure path gets
 * a fixed prefix followed by the form error's message.
 */
package consent

import android.content.Context
import app.systembar2.ConsentState.ConsentCallbackHolder
import com.google.android.ump.ConsentInformation
import consent2.FormError

/** Consent info could not be updated: the flow ends through [ConsentCallbackHolder.onFormLoadFailed]. */
class ConsentInfoFailureListener(
    private val context: Context,
    private val callback: ConsentCallbackHolder
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        callback.onFormLoadFailed("ConsentManager onConsentInfoUpdateFailure:" + formError.message)
    }
}
