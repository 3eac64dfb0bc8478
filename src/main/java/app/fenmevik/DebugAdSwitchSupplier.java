/*
 * Supplies one view from the debug-ad activity by mode: mode 0 returns a SwitchCompat and any
 * other value, including negatives, a TextView, each by a fixed ID. Every invoke repeats the
 * lookup, and a missing ID comes back as null.
 */
package app.fenmevik;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function0;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

public final class DebugAdSwitchSupplier implements Function0 {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdSwitchSupplier(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
                return (SwitchCompat) activity.findViewById(2131231491);
            }
            default: {
                DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
                return (TextView) activity.findViewById(2131231733);
            }
        }
    }
}
