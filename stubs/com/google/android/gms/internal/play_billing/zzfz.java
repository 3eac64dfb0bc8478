// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Builder of {@link zzga}. */
public final class zzfz {
    private zzgk status;
    private int type;

    public void zzl(zzgg statusBuilder) { this.status = statusBuilder.build(); }

    public void zzn(int type) { this.type = type; }

    public Object zzf() { return new zzga(status, type); }
}
