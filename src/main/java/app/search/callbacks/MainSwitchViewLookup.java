/*
 * Two-way view lookup bound to a MainActivity. Index 0 returns the view under one fixed id, cast
 * to SwitchCompat; every other index returns the view under a second id, uncast. The lookup
 * repeats on each invoke.
 */
package app.search.callbacks;

import androidx.appcompat.widget.SwitchCompat;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import base.FormatContext;

import kotlin.jvm.functions.Function0;

public final class MainSwitchViewLookup implements Function0<Object> {
    public final MainActivity activity;
    public final int index;

    public MainSwitchViewLookup(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // functions.AdListener
    public final Object invoke() {
        FormatContext formatContext = this.activity;
        switch (this.index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                // Throws ClassCastException if the view under this id is not a SwitchCompat.
                return (SwitchCompat) formatContext.findViewById(2131230914);
            default:
                int otherMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131230891);
        }
    }
}
