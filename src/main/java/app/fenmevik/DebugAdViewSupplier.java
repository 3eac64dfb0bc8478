/*
 * Supplies one view from the debug-ad activity by mode: mode 0 returns a LinearLayout and any
 * other value, including negatives, a SwitchCompat, each looked up by a fixed ID. The cast throws
 * ClassCastException if the found view has another type, while a missing view comes back as null.
 */
package app.fenmevik;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function0;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

public final class DebugAdViewSupplier implements Function0 {
    public final int mode;
    public final DebugAdActivity activity;

    public DebugAdViewSupplier(DebugAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
                return (LinearLayout) activity.findViewById(2131231200);
            }
            default: {
                DebugAdActivity.ConstantsHolder holder = DebugAdActivity.constantsHolder;
                return (SwitchCompat) activity.findViewById(2131231489);
            }
        }
    }
}
