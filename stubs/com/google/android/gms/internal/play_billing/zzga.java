// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Billing event log payload. */
public final class zzga {
    public final zzgk status;
    public final int type;

    zzga(zzgk status, int type) {
        this.status = status;
        this.type = type;
    }

    public static zzfz zzy() { return new zzfz(); }
}
