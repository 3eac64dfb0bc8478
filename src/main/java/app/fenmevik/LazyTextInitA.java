package app.fenmevik;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity;

import app.dialog.ThemePickerDialog;
import app.list.AppSelectFragment;

import kotlin.jvm.functions.Function0;

public final class LazyTextInitA implements Function0 {
    public final int type;
    public final Object target;

    public LazyTextInitA(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
                return (TextView) ((DebugAdActivity) this.target).findViewById(2131231744);
            case 1:
                return (TextView) ((DebugPanelActivity) this.target).findViewById(2131230885);
            case 2:
                return (EditText) ((DebugPanelAltActivity) this.target).findViewById(2131231048);
            case 4:
                View view = ((ThemePickerDialog) this.target).rootView;
                if (view != null) {
                    return view.findViewById(2131230998);
                }
                return null;
            case 5:
                return (RecyclerView) ((PermissionDetailsActivity) this.target).findViewById(2131231457);
            case 6:
                return (LinearLayout) ((SelectedActivity) this.target).findViewById(2131231554);
            case 7:
                return (TextView) ((SettingActivity) this.target).findViewById(2131231758);
            default:
                return (ImageView) ((AppSelectFragment) this.target).findCachedViewById(2131231595);
        }
    }
}
