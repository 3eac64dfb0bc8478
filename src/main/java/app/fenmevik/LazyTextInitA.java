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
import functions.AdListener;
import app.list.AppSelectFragment;
import sqlite.DatabaseHelper;

public final class LazyTextInitA implements AdListener {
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
            case 3:
                return ((DatabaseHelper.Factory) this.target).create(":memory:");
            case 4:
                View view = ((ThemePickerDialog) this.target).rootView;
                if (view != null) {
                    return view.findViewById(2131230998);
                }
                return null;
            case 5:
                int permissionState = PermissionDetailsActivity.initState;
                return (RecyclerView) ((PermissionDetailsActivity) this.target).findViewById(2131231457);
            case 6:
                int selectedState = SelectedActivity.initState;
                return (LinearLayout) ((SelectedActivity) this.target).findViewById(2131231554);
            case 7:
                int settingState = SettingActivity.initState;
                return (TextView) ((SettingActivity) this.target).findViewById(2131231758);
            default:
                AppSelectFragment.Companion companion = AppSelectFragment.companion;
                return (ImageView) ((AppSelectFragment) this.target).findCachedViewById(2131231595);
        }
    }
}
