// Stand-in for the rate-dialog SDK's dialog loader (the main screen's start and the debug screen's "show rate dialog" button):
// no rating dialog can be shown here; the listener is told so through onError.
package ads;

import android.content.Context;

import tasks.TaskCallback;

public final class AdLoader {
    public final Context context;
    public final boolean option;

    public AdLoader(Context context, boolean option) {
        this.context = context;
        this.option = option;
    }

    public void load(Context context, TaskCallback callback) {
        if (callback != null) {
            callback.onError(new IllegalStateException("rate dialog is not available"));
        }
    }
}
