/*
 * Resolves one view per host, chosen by mode. Each branch casts the stored listener to a specific
 * activity, dialog or fragment and looks up a fixed ID. Modes 0 to 4 pick fixed lookups, and every
 * other value, including negatives, reaches the AppSelectFragment checkbox lookup. The listener's
 * runtime type must match the cast of the chosen branch, or invoke throws ClassCastException.
 */
package app.fenmevik;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity;

public final class ContextMenuViewSupplier implements functions.AdListener {
    public final int mode;
    /**
     * Typed as a context-menu listener, but the interface is never called; each branch casts it to
     * its own concrete host type instead.
     */
    public final View.OnCreateContextMenuListener listener;

    public ContextMenuViewSupplier(View.OnCreateContextMenuListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: return findPanelImage(listener);
            case 1: return findDialogView(listener);
            case 2: return findPermissionText(listener);
            case 3: return findSelectedImage(listener);
            case 4: return findSettingView(listener);
            default: return findCheckBox(listener);
        }
    }

    private static Object findPermissionText(View.OnCreateContextMenuListener listener) {
        int def = PermissionDetailsActivity.DEFAULT_VALUE;
        // findViewById returns null when the ID is absent, and casting null to TextView succeeds,
        // so callers can receive null here.
        return (TextView) ((PermissionDetailsActivity) listener).findViewById(2131231157);
    }
    private static Object findSelectedImage(View.OnCreateContextMenuListener listener) {
        int def = SelectedActivity.MODE_NONE;
        return (ImageView) ((SelectedActivity) listener).findViewById(2131231542);
    }
    private static Object findSettingView(View.OnCreateContextMenuListener listener) {
        int def = SettingActivity.ZERO;
        return ((SettingActivity) listener).findViewById(2131231563);
    }
    private static Object findDialogView(View.OnCreateContextMenuListener dialog) {
        app.dialog.ThemePickerDialog dlg =
                (app.dialog.ThemePickerDialog) dialog;
        View root = dlg.rootView;
        // A null rootView yields null instead of a NullPointerException, so the result of mode 1
        // must be null-checked.
        return root == null ? null : root.findViewById(2131230995);
    }
    private static Object findPanelImage(View.OnCreateContextMenuListener host) {
        return (ImageView) ((DebugPanelAltActivity) host)
                .findViewById(2131231177);
    }
    private static Object findCheckBox(View.OnCreateContextMenuListener host) {
        app.list.AppSelectFragment.Companion companion = app.list.AppSelectFragment.companion;
        return (CheckBox) ((app.list.AppSelectFragment) host).findCachedViewById(2131231520);
    }
}
