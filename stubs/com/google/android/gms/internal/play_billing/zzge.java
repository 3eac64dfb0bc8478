// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Billing status log payload. */
public final class zzge {
    public final int status;

    zzge(int status) { this.status = status; }

    public static zzgd zzy() { return new zzgd(); }
}
