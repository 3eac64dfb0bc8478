package app.fenmevik;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity;

import app.dialog.ThemePickerDialog;
import app.list.AppSelectFragment;

import kotlin.jvm.functions.Function0;

public final class LazyTextInitB implements Function0 {
    public final int type;
    public final Object target;

    public LazyTextInitB(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
                return (TextView) ((DebugAdActivity) this.target).findViewById(2131231734);
            case 1:
                return (ImageView) ((DebugPanelActivity) this.target).findViewById(2131231177);
            case 2:
                return Integer.valueOf(((Context) this.target).getResources().getDimensionPixelSize(2131100300));
            case 3:
                View view = ((ThemePickerDialog) this.target).rootView;
                if (view != null) {
                    return (TextView) view.findViewById(2131231583);
                }
                return null;
            case 4:
                return (RecyclerView) ((SelectedActivity) this.target).findViewById(2131231454);
            case 5:
                return (TextView) ((SettingActivity) this.target).findViewById(2131231182);
            default:
                return (TextView) ((AppSelectFragment) this.target).findCachedViewById(2131231523);
        }
    }
}
