// Stand-in for Google UMP's internal emulator check (consent_sdk.zzcu): not an emulator.
package com.google.android.gms.internal.consent_sdk;

public final class zzcu {
    private zzcu() {}

    public static boolean zza(boolean checkEmulator) { return false; }
}
