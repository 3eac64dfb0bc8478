/*
 * Base for hotspot screens: whenever an ApStateEvent arrives, it finishes the activity on the main
 * thread, but only if ActivityUtils allows finishing.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.base;

import bravania.shareapps.filetransfer.shareit.bluetooth.base.BaseThemeActivity;

import share.app.core.base.lib.home.ap.event.ApStateEvent;
import share.app.core.base.lib.util.ActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ApCommonActivity extends BaseThemeActivity {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAp(ApStateEvent apStateEvent) {
        if (ActivityUtils.Companion.canFinish(this)) {
            finish();
        }
    }
}
