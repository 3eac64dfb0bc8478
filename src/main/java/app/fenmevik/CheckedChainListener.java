/*
 * Dispatches a compound button's checked change by mode; mode 0 copies the new state into the
 * shared DebugPrefs instance and persists it through PrefsUtil under a key from StringDecoder. Any
 * mode other than 0 matches no case, so the change is ignored.
 */
package app.fenmevik;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs;

import app.filetransfer.util.PrefsUtil;


/**
 * Mode 0 saves a flag on a DebugAdActivity.
 */
public final class CheckedChainListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback callback;

    public CheckedChainListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The callback is cast only inside the mode 0 branch, so a callback of the wrong type
        // fails with ClassCastException when the button toggles, not at construction.
        switch (mode) {
            case 0: saveFlag((DebugAdActivity) callback, z); break;
        }
    }

    private static void saveFlag(DebugAdActivity activity, boolean z) {
        DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
        DebugPrefs prefs = DebugPrefs.holder.getInstance(activity);
        // The field is assigned before putBoolean2 reads it back, so swapping these steps would
        // persist the previous value.
        prefs.flagA = z;
        PrefsUtil p = PrefsUtil.getInstance(activity);
        p.putBoolean2(strings.StringDecoder.decode("EGRHcmdkUXMRbCl5DWMAbgppZw==",
                "7LsrkaH3"), prefs.flagA);
    }
}
