/*
 * Lazy view lookup bound to a MainActivity and an index. invoke returns the view found under one
 * fixed resource id for that index, looked up through the activity as a FormatContext. Nothing is
 * cached, so every call repeats the lookup.
 */
package app.search.callbacks;

import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import base.FormatContext;

import kotlin.jvm.functions.Function0;

public final class MainContentViewLookup implements Function0<Object> {
    public final MainActivity activity;
    public final int index;

    public MainContentViewLookup(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // functions.AdListener
    public final Object invoke() {
        FormatContext formatContext = this.activity;
        switch (this.index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231068);
            case 1:
                int secondMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231545);
            case 2:
                int thirdMode = MainActivity.DEFAULT_MODE;
                // Throws ClassCastException if the view under this id is not a TextView.
                return (TextView) formatContext.findViewById(2131231546);
            // Index 3 and any value outside 0 to 2 fall here.
            default:
                int otherMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231559);
        }
    }
}
