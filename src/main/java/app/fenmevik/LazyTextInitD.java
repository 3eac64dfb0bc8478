package app.fenmevik;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import common.NoOpUnit;
import app.dialog.ThemePickerDialog;
import functions.AdListener;
import gallery.PhotoItem;
import app.list.AppSelectFragment;
import app.search.callbacks.ViewBase;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.card.MaterialCardView;

public final class LazyTextInitD implements AdListener {
    public final int type;
    public final Object target;

    public LazyTextInitD(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
                return (TextView) ((DebugAdActivity) this.target).findViewById(2131230996);
            case 1:
                ((androidx.room.c_2) this.target).getClass();
                return NoOpUnit.INSTANCE;
            case 2:
                View view = ((ThemePickerDialog) this.target).rootView;
                if (view != null) {
                    return (ImageView) view.findViewById(2131231580);
                }
                return null;
            case 3:
                return (MaterialCardView) ((View) this.target).findViewById(2131231396);
            case 4:
                PhotoFragment photoFragment = (PhotoFragment) this.target;
                boolean emptyFolders = CollectionUtils.a(photoFragment.folderList);
                PhotoItem photoItem = photoFragment.photoState;
                photoFragment.loadData(photoItem == null ? 1 : photoItem.mode, emptyFolders);
                return null;
            case 5:
                ViewBase viewBase = FeedbackActivity.viewBase;
                return (EditText) ((FeedbackActivity) this.target).findViewById(2131231152);
            case 6:
                int permissionState = PermissionDetailsActivity.initState;
                return (TextView) ((PermissionDetailsActivity) this.target).findViewById(2131230983);
            case 7:
                int selectedState = SelectedActivity.initState;
                return ((SelectedActivity) this.target).findViewById(2131230972);
            case 8:
                int settingState = SettingActivity.initState;
                return ((SettingActivity) this.target).findViewById(2131231562);
            default:
                AppSelectFragment.Companion companion = AppSelectFragment.companion;
                return (TextView) ((AppSelectFragment) this.target).findCachedViewById(2131231594);
        }
    }
}
