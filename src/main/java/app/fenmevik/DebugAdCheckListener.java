/*
 * Copies a toggle's checked state into the shared DebugPrefs instance's enabledFlag, then persists
 * the same value through PrefsUtil under a decoded key. The in-memory flag changes first and the
 * stored value second, on each change.
 */
package app.fenmevik;

import android.widget.CompoundButton;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;

import app.filetransfer.util.PrefsUtil;

public final class DebugAdCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugAdActivity activity;

    public DebugAdCheckListener(DebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        DebugPrefs.holder.getInstance(activity).enabledFlag = z;
        PrefsUtil p = PrefsUtil.getInstance(activity);
        p.putBoolean2(strings.StringDecoder.decode("E3BVX1FkXXQ=", "N9Wj8K0Y"), z);
    }
}
