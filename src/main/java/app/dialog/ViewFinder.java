/*
 * Looks up a view in the theme picker dialog's root view, using one id for mode 0 and another for
 * every other mode, where the result is cast to ImageView; both return null while the dialog has
 * no root view.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import app.provider.AdListener;

public final class ViewFinder implements AdListener {
    public final ThemePickerDialog owner;
    public final int mode;

    public ViewFinder(ThemePickerDialog themePickerDialog, int n) {
        this.mode = n;
        this.owner = themePickerDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                View rootView = this.owner.rootView;
                if (rootView == null) return null;
                return (ImageView)rootView.findViewById(2131231294);
            }
            case 0: 
        }
        View rootView = this.owner.rootView;
        if (rootView == null) return null;
        return rootView.findViewById(2131231005);
    }
}
