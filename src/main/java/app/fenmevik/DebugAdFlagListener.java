/*
 * Persists a toggle's checked state through PrefsUtil under a decoded key. Unlike the sibling
 * listeners, it assigns no DebugPrefs field, so only the stored preference changes.
 */
package app.fenmevik;

import android.widget.CompoundButton;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;

import app.filetransfer.util.PrefsUtil;

public final class DebugAdFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugAdActivity activity;

    public DebugAdFlagListener(DebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        DebugPrefs.holder.getInstance(activity);
        PrefsUtil.getInstance(activity).putBoolean2(
                strings.StringDecoder.decode("E3BVX1FkYQ==", "gwij9z60"), z);
    }
}
