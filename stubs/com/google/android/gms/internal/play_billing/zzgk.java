// Stand-in for a Google Play Billing library internal (billing log payload protos): builds nothing real.
package com.google.android.gms.internal.play_billing;

/** Billing result status inside an event payload. */
public final class zzgk {
    public final int responseCode;
    public final String debugMessage;
    public final int reason;

    zzgk(int responseCode, String debugMessage, int reason) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.reason = reason;
    }

    public static zzgg zzy() { return new zzgg(); }
}
