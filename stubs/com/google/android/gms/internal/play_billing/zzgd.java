// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Builder of {@link zzge}. */
public final class zzgd {
    private int status;

    public void zzm(int status) { this.status = status; }

    public Object zzf() { return new zzge(status); }
}
