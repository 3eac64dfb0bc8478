/*
 * One-argument callback that casts its argument to Throwable. It reads MainActivity.DEFAULT_MODE
 * for index 0, or SearchActivity.SEARCH_MODE for any other index, into a local, and returns
 * Unit.INSTANCE either way.
 */
package app.search.callbacks;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MainSearchErrorHandler implements Function1<Object, Object> {
    public final int index;

    public MainSearchErrorHandler(int index) {
        this.index = index;
    }

    @Override // functions.UnaryCallback
    public final Object invoke(Object obj) {
        int index = this.index;
        // An argument that is not a Throwable fails here with ClassCastException.
        Throwable error = (Throwable) obj;
        switch (index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                break;
            default:
                int otherMode = SearchActivity.SEARCH_MODE;
                break;
        }
        return Unit.INSTANCE;
    }
}
