package app.fenmevik;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;

import app.search.callbacks.ViewBase;

import bravania.shareapps.filetransfer.shareit.bluetooth.fastscroll.FastScrollRecyclerView;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches on mode to one of the lookups against the same target. Mode 0 and 2 to 6 each pick a
 * fixed helper, and any other value, including negatives, falls through to findScroller. The
 * target must be the exact type the chosen helper casts to, or invoke throws ClassCastException.
 */
public final class ViewFinder implements Function0 {
    public final int mode;
    public final Object target;

    public ViewFinder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The switch order is the public contract for mode. Renumbering a case silently sends
        // existing callers to a different lookup.
        switch (mode) {
            case 0: return findDataInput(target);
            case 2: return findDialogText(target);
            case 3: return reloadPhotos(target);
            case 4: return supportsRtl(target);
            case 5: return findPermissionList(target);
            case 6: return findSelectedText(target);
            default: return findScroller(target);
        }
    }

    private static Object findDataInput(Object activity) { return (EditText) ((DebugPanelActivity) activity).findViewById(2131231048); }
    private static Object findScroller(Object fragment) {
        app.list.AppSelectFragment.Companion companion = app.list.AppSelectFragment.Companion;
        return (FastScrollRecyclerView) ((app.list.AppSelectFragment) fragment).findCachedViewById(2131231457);
    }
    private static Object findPermissionList(Object activity) {
        int def = PermissionDetailsActivity.DEFAULT_VALUE;
        return ((PermissionDetailsActivity) activity).findViewById(2131230853);
    }

    /**
     * Always returns null; callers use it only for the reload side effect.
     */
    private static Object reloadPhotos(Object fragment) {
        PhotoFragment frag = (PhotoFragment) fragment;
        // The second loadData argument is true when dateList is null or has no elements.
        boolean empty = frag.dateList == null || frag.dateList.isEmpty();
        // With no photoState, the mode falls back to 1.
        int mode = (frag.photoState != null) ? frag.photoState.mode : 1;
        frag.loadData(mode, empty);
        return null;
    }
    private static Object findSelectedText(Object activity) {
        int def = SelectedActivity.MODE_NONE;
        return (TextView) ((SelectedActivity) activity).findViewById(2131231543);
    }
    /**
     * Returns a boxed Boolean, not a View, unlike the other lookups.
     */
    private static Object supportsRtl(Object activity) {
        ViewBase field = FeedbackActivity.p;
        // ApplicationInfo.FLAG_SUPPORTS_RTL
        boolean flag = (((FeedbackActivity) activity)
                .getApplicationInfo().flags & 0x400000) == 4194304;
        return flag;
    }
    /**
     * Returns null when the dialog has no root view yet, instead of throwing.
     */
    private static Object findDialogText(Object dialog) {
        app.dialog.ThemePickerDialog dlg =
                (app.dialog.ThemePickerDialog) dialog;
        View root = dlg.rootView;
        return root == null ? null : (TextView) root.findViewById(2131231155);
    }
}
