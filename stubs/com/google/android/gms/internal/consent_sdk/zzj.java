// Stand-in for Google UMP's ConsentInformation implementation (consent_sdk.zzj):
// answers "not required" (status 1) through the success listener, posted to the main thread as the
// SDK answers after its request; no form is available.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import consent2.ConsentHolder;

public final class zzj implements ConsentInformation {
    /** UMP ConsentStatus.NOT_REQUIRED. */
    public static final int NOT_REQUIRED = 1;

    @Override
    public int getConsentStatus() { return NOT_REQUIRED; }

    @Override
    public boolean isConsentFormAvailable() { return false; }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentHolder params,
            final OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // onFailure and params go unused, so no failure is ever reported; UMP reports failed
        // requests through onFailure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}
