package app.ui.nearby;

import app.graphics.EdgeInsets;
import app.view.InsetsCompat;
import app.view.InsetsListener;

import android.view.View;

public final class PaddingInsetListener implements InsetsListener {
    // Uses the bottom inset as the view's bottom padding.
    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat windowInsetsCompat) {
        EdgeInsets insets = windowInsetsCompat.impl.getInsets(135);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
        return windowInsetsCompat;
    }
}
