/*
 * Callback that casts its single argument to Throwable. Depending on the index fixed at
 * construction, it reads one static mode field from MainActivity, SearchActivity or
 * SelectedActivity into a local, then returns Unit.INSTANCE.
 */
package app.search.callbacks;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AppErrorHandler implements Function1<Object, Object> {
    public final int index;

    public AppErrorHandler(int index) {
        this.index = index;
    }

    @Override // functions.UnaryCallback
    public final Object invoke(Object obj) {
        int index = this.index;
        // The cast throws ClassCastException for any argument that is not a Throwable; null passes
        // through.
        Throwable error = (Throwable) obj;
        switch (index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                break;
            case 1:
                int secondMode = SearchActivity.SEARCH_MODE;
                break;
            // Every index other than 0 or 1, including negative ones, lands here.
            default:
                int otherMode = SelectedActivity.MODE_NONE;
                break;
        }
        return Unit.INSTANCE;
    }
}
