// Stand-in for Google UMP (User Messaging Platform) ConsentInformation: consent is never required here.
package com.google.android.ump;

import android.app.Activity;

import consent2.ConsentHolder;
import consent2.FormError;

/**
 * UMP's interface also declares reset; only these three exist here.
 */
public interface ConsentInformation {
    int getConsentStatus();

    boolean isConsentFormAvailable();

    void requestConsentInfoUpdate(Activity activity, ConsentHolder params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
