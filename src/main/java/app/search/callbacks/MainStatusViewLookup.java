/*
 * Bound to a MainActivity and an index, invoke looks up one of three views by fixed resource id on
 * every call and returns it. Index 0 is cast to TextView, so a view of another type under that id
 * throws ClassCastException; index 1 and all other values return the view uncast.
 */
package app.search.callbacks;

import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import base.FormatContext;

import kotlin.jvm.functions.Function0;

public final class MainStatusViewLookup implements Function0<Object> {
    public final MainActivity activity;
    public final int index;

    public MainStatusViewLookup(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // functions.AdListener
    public final Object invoke() {
        FormatContext formatContext = this.activity;
        switch (this.index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                return (TextView) formatContext.findViewById(2131231450);
            case 1:
                int secondMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231267);
            default:
                int otherMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231544);
        }
    }
}
