// Stand-in for Google UMP (User Messaging Platform) UserMessagingPlatform: no consent form can be loaded here.
package com.google.android.ump;

import android.content.Context;

import consent2.FormError;
import consent2.LoadFailureListener;
import consent2.LoadSuccessListener;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static void loadConsentForm(Context context, LoadSuccessListener onSuccess, LoadFailureListener onFailure) {
        // Fails before returning; UMP answers later, asynchronously.
        onFailure.onConsentFormLoadFailure(new FormError("No available form can be built."));
    }
}
