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

import app.dialog.ThemePickerDialog;
import app.list.AppSelectFragment;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function0;

public final class LazyTextInitD implements Function0 {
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
                boolean emptyFolders = photoFragment.folderList == null || photoFragment.folderList.isEmpty();
                photoFragment.loadData(photoFragment.photoState == null ? 1 : photoFragment.photoState.mode, emptyFolders);
                return null;
            case 5:
                return (EditText) ((FeedbackActivity) this.target).findViewById(2131231152);
            case 6:
                return (TextView) ((PermissionDetailsActivity) this.target).findViewById(2131230983);
            case 7:
                return ((SelectedActivity) this.target).findViewById(2131230972);
            case 8:
                return ((SettingActivity) this.target).findViewById(2131231562);
            default:
                return (TextView) ((AppSelectFragment) this.target).findCachedViewById(2131231594);
        }
    }
}
