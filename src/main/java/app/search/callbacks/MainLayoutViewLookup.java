/*
 * Per-index view lookup bound to a MainActivity. invoke finds one view by a fixed resource id
 * chosen by the index and returns it as Object. Index 0 is cast to DrawerLayout and index 1 to
 * FrameLayout, so either throws ClassCastException if its id maps to a view of another type. Each
 * call repeats the lookup.
 */
package app.search.callbacks;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import base.FormatContext;

import kotlin.jvm.functions.Function0;

public final class MainLayoutViewLookup implements Function0<Object> {
    public final MainActivity activity;
    public final int index;

    public MainLayoutViewLookup(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // functions.AdListener
    public final Object invoke() {
        FormatContext formatContext = this.activity;
        switch (this.index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                return (DrawerLayout) formatContext.findViewById(2131231025);
            case 1:
                int secondMode = MainActivity.DEFAULT_MODE;
                return (FrameLayout) formatContext.findViewById(2131230868);
            case 2:
                int thirdMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231542);
            // Index 3 and every unmatched value land here, returning the view uncast.
            default:
                int otherMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231447);
        }
    }
}
