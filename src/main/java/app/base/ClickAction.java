/*
 * Debounces clicks using elapsed real time, which keeps counting through sleep and ignores
 * wall-clock changes, then starts the no-arg hook chain.
 */
package app.base;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated clicks within a short interval and hands the click to a no-arg hook.
 * The hook has three names in the code: onClick() (PermissionStatusView), onAction() (NearbyPermissionRequest)
 * and onSingleClick() (the view holders); each falls through to the next, so a subclass overrides one of them.
 */
public abstract class ClickAction implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    /**
     * Starts one interval in the past so the first click always passes. Example: with a click
     * accepted at 1000 ms, a click at 1300 is dropped and leaves the time at 1000, so a click at
     * 1600 passes.
     */
    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onClick();
    }

    public void onClick() {
        onAction();
    }

    public void onAction() {
        onSingleClick();
    }

    public void onSingleClick() {
    }
}
