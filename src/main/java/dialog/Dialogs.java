/*
 * Non-instantiable holder for dialog base classes. BaseDialog applies its window settings in
 * onCreate, which Dialog runs once before the dialog is first shown.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/** Dialog bases of the app. */
public final class Dialogs {
    private Dialogs() {
    }

    /** Plain dialog: transparent window background, content as wide as the screen allows. */
    public static class BaseDialog extends Dialog {
        public BaseDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            if (window != null) {
                // A transparent background removes the default dialog frame, so only the content's
                // own background shows. MATCH_PARENT width replaces the narrower default dialog
                // width.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
