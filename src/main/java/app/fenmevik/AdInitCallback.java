package app.fenmevik;

import strings.StringDecoder;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Once the Mobile Ads SDK is initialised, opens the ad inspector over the debug screen.
 */
public final class AdInitCallback implements OnInitializationCompleteListener {
    public final DebugAdActivity activity;

    public AdInitCallback(DebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        DebugAdActivity debugAdActivity = this.activity;
        DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
        StringDecoder.decode("", "");
        // Closing the ad inspector needs no handling.
        MobileAds.openAdInspector(debugAdActivity, adInspectorError -> { });
    }
}
