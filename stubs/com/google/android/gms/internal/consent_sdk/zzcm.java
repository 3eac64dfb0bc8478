// Stand-in for Google UMP's internal device-id hash (consent_sdk.zzcm): no id here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzcm {
    private zzcm() {}

    public static String zza(Context context) { return ""; }
}
