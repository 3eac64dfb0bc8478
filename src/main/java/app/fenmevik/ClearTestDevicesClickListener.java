/*
 * On click, clears the test devices registered with AdSettings from the Facebook ads library; the
 * clicked view is not used.
 */
package app.fenmevik;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import com.facebook.ads.AdSettings;

public final class ClearTestDevicesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        AdSettings.clearTestDevices();
    }
}
