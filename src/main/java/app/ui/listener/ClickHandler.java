/*
 * Click listener that acts only for kind 2; every other kind does nothing.
 */
package app.ui.listener;

import android.view.View;

import app.ui.nearby.ApSearchFragment;

/** Kind 2: the search screen's refresh button - turn the radios on and search again. */
public final class ClickHandler implements View.OnClickListener {
    public final ApSearchFragment fragment;
    public final int kind;

    public ClickHandler(ApSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // isAdded() skips the call once the fragment is detached from its activity.
        if (kind == 2 && fragment.isAdded()) {
            fragment.enableConnectivity();
        }
    }
}
