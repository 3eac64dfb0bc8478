/*
 * Binds a MainActivity and an index, and on each invoke looks up one of three views by a fixed
 * resource id chosen by that index, returning it as Object. Index 0 is cast to ImageView and index
 * 1 to TextView, so a view of another type under those ids throws ClassCastException.
 */
package app.search.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import base.FormatContext;

import kotlin.jvm.functions.Function0;

public final class MainHeaderViewLookup implements Function0<Object> {
    public final MainActivity activity;
    public final int index;

    public MainHeaderViewLookup(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // functions.AdListener
    public final Object invoke() {
        FormatContext formatContext = this.activity;
        switch (this.index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                return (ImageView) formatContext.findViewById(2131231514);
            case 1:
                int secondMode = MainActivity.DEFAULT_MODE;
                return (TextView) formatContext.findViewById(2131231543);
            // Every index except 0 and 1 takes this branch, and the view is returned uncast.
            default:
                int otherMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231181);
        }
    }
}
