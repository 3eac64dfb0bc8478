package consent2;

import android.content.Context;


import com.google.android.gms.internal.consent_sdk.zzcm;
import com.google.android.gms.internal.consent_sdk.zzcu;

import java.util.ArrayList;

public final class ConsentConfig {
    public final boolean debugEnabled;
    public final int testDeviceIndex;

    public ConsentConfig(boolean debugEnabled, ConfigBuilder builder) {
        this.debugEnabled = debugEnabled;
        this.testDeviceIndex = builder.testDeviceIndex;
    }

    public static final class ConfigBuilder {
        public final ArrayList testDevices = new ArrayList();
        public int testDeviceIndex = 0;
        public final Context context;

        public ConfigBuilder(Context context) {
            this.context = context.getApplicationContext();
        }


        public final ConsentConfig build() {
            boolean z = zzcu.zza(true) || this.testDevices.contains(zzcm.zza(this.context));
            return new ConsentConfig(z, this);
        }
    }
}
