/*
 * Base for tab fragments: inflates the subclass's layout, hands the view to S, then fires the load
 * hooks once per view. The hooks fire when the view exists, the fragment is resumed and its
 * user-visible hint is set. The check runs from onViewCreated, onResume and setUserVisibleHint,
 * because any of the three may come last. onDestroyView resets both flags, so a recreated view
 * loads again.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Tab fragment that inflates {@link #getLayoutId()}, calls {@link #S(View)} once its view exists, and loads its
 * data lazily: {@link #onLazyLoad()} / {@link #onReloadRequested()} run the first time the tab is both created
 * and visible.
 */
public abstract class BaseFragment2 extends Fragment {
    private boolean viewReady;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        S(view);
        maybeLazyLoad();
    }

    /** The view was created (and bound): set up the screen. */
    public void S(View view) {
    }

    /** First load of the tab's data. */
    public void onLazyLoad() {
    }

    /** First load of the tab's data (the Videos tab's name for it). */
    public void onReloadRequested() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        maybeLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        maybeLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        // Cleared together with the view so that the next view triggers a fresh first load.
        lazyLoaded = false;
    }

    private void maybeLazyLoad() {
        if (viewReady && !lazyLoaded && getUserVisibleHint() && isResumed()) {
            // Set before the hooks run, so a hook that leads to another check cannot load twice.
            lazyLoaded = true;
            onLazyLoad();
            // Both hooks run, onLazyLoad first. A subclass overrides whichever one it uses.
            onReloadRequested();
        }
    }

    /** Android 11+: opens the system page where the user grants this app access to all files. */
    public void requestAllFilesAccess() {
        // The all-files-access settings actions exist from API 30. Below that, or when the
        // fragment is detached, nothing happens.
        if (Build.VERSION.SDK_INT < 30 || getContext() == null) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the per-app page, falls back to the general list of apps.
            startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }
}
