// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Builder of {@link zzgk}. */
public final class zzgg {
    private int responseCode;
    private String debugMessage;
    private int reason;

    public void zzn(int responseCode) { this.responseCode = responseCode; }

    public void zzm(String debugMessage) { this.debugMessage = debugMessage; }

    public void zzo(int reason) { this.reason = reason; }

    zzgk build() { return new zzgk(responseCode, debugMessage, reason); }
}
