/*
 * Looks up one of four MainActivity views by a fixed resource id chosen by the index given at
 * construction, repeating the lookup on every invoke. Indexes 0 and 3 are cast to ImageView and
 * index 1 to TabLayout, so a view of another type under those ids throws ClassCastException. Index
 * 2 is returned uncast.
 */
package app.search.callbacks;

import android.widget.ImageView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;

import com.google.android.material.tabs.TabLayout;

import base.FormatContext;

import kotlin.jvm.functions.Function0;

public final class MainTabViewLookup implements Function0<Object> {
    public final MainActivity activity;
    public final int index;

    public MainTabViewLookup(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // functions.AdListener
    public final Object invoke() {
        FormatContext formatContext = this.activity;
        switch (this.index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                return (ImageView) formatContext.findViewById(2131231028);
            case 1:
                int secondMode = MainActivity.DEFAULT_MODE;
                return (TabLayout) formatContext.findViewById(2131231653);
            case 2:
                int thirdMode = MainActivity.DEFAULT_MODE;
                return formatContext.findViewById(2131231555);
            // Index 3 and every value outside 0 to 2 share this branch and its ImageView cast.
            default:
                int otherMode = MainActivity.DEFAULT_MODE;
                return (ImageView) formatContext.findViewById(2131231027);
        }
    }
}
