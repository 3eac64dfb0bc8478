/*
 * Copies a toggle's checked state into DebugPrefs.flagB, then persists that field through
 * PrefsUtil under a decoded key.
 */
package app.fenmevik;

import android.widget.CompoundButton;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;

import app.filetransfer.util.PrefsUtil;

public final class DebugAdPrefListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugAdActivity activity;

    public DebugAdPrefListener(DebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        DebugPrefs prefs = DebugPrefs.holder.getInstance(activity);
        // The field is assigned before putBoolean2 reads it back; swapping the two steps would
        // store the previous value.
        prefs.flagB = z;
        PrefsUtil p = PrefsUtil.getInstance(activity);
        p.putBoolean2(strings.StringDecoder.decode("FmtfcBdzFmxUc2g=", "NewcJcTP"), prefs.flagB);
    }
}
