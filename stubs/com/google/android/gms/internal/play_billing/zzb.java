// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Billing library logger: records nothing. */
public final class zzb {
    private zzb() {}

    public static void zzl(String tag, String message, Throwable error) {}
}
