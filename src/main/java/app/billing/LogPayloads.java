package app.billing;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

/**
 * Builders for billing log payloads. Each returns null instead of throwing when building fails, so
 * callers must accept null.
 */
public final class LogPayloads {
    public static final int NO_LEVEL;

    static {
        // NO_LEVEL is a constant 0. It is read elsewhere only to trigger this class's
        // initialization.
        NO_LEVEL = 0;
    }

    /**
     * i is the third value set on the status builder and i2 is the value set on the outer builder.
     * The result's response code and debug message are copied in that order.
     */
    public static zzga buildEventPayload(int i, int i2, com.android.billingclient.api.BillingResult result) {
        try {
            zzfz zze = zzga.zzy();
            zzgg newBuilder = zzgk.zzy();
            newBuilder.zzn(result.getResponseCode());
            newBuilder.zzm(result.getDebugMessage());
            newBuilder.zzo(i);
            zze.zzl(newBuilder);
            zze.zzn(i2);
            return (zzga) zze.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static zzge buildStatusPayload(int i) {
        try {
            zzgd newBuilder = zzge.zzy();
            newBuilder.zzm(i);
            return (zzge) newBuilder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
