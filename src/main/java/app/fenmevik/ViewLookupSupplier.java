/*
 * Resolves one view per target by mode. Each branch casts the stored object to a specific
 * activity, fragment or View and looks up a fixed ID. Modes 0 to 4 pick fixed lookups, and every
 * other value, including negatives, reaches the AppSelectFragment lookup. A target whose type
 * differs from the chosen cast makes invoke throw ClassCastException, and a missing ID yields
 * null.
 */
package app.fenmevik;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity;

public final class ViewLookupSupplier implements functions.AdListener {
    public final int mode;
    /**
     * Typed as Object, so the compiler checks nothing here; the mode alone decides which cast is
     * applied when invoke runs.
     */
    public final Object target;

    public ViewLookupSupplier(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: return findPanelText((Object) target);
            case 1: return findIcon((Object) target);
            case 2: return findPermissionText((Object) target);
            case 3: return findCard((Object) target);
            case 4: return findSettingView((Object) target);
            default: return findFragmentView((Object) target);
        }
    }

    private static Object findFragmentView(Object lifecycleOwner) {
        app.list.AppSelectFragment.Companion companion = app.list.AppSelectFragment.companion;
        return ((app.list.AppSelectFragment) lifecycleOwner).findCachedViewById(2131231521);
    }
    private static Object findPermissionText(Object activity) {
        int def = PermissionDetailsActivity.DEFAULT_VALUE;
        return (TextView) ((PermissionDetailsActivity) activity).findViewById(2131231768);
    }
    private static Object findCard(Object activity) {
        int def = SelectedActivity.MODE_NONE;
        return (CardView) ((SelectedActivity) activity).findViewById(2131230969);
    }
    private static Object findPanelText(Object host) {
        return (TextView) ((DebugPanelAltActivity) host)
                .findViewById(2131230885);
    }
    private static Object findIcon(Object host) {
        // Unlike the other branches, mode 1 casts to a plain View and searches that view and its
        // descendants, so the target here must be a view rather than an activity or fragment.
        return (ImageView) ((View) host).findViewById(2131230970);
    }
    private static Object findSettingView(Object activity) {
        int def = SettingActivity.ZERO;
        return ((SettingActivity) activity).findViewById(2131231560);
    }
}
