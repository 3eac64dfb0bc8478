/*
 * One-argument callback that casts its argument to Throwable and picks a branch by the index fixed
 * at construction. The branch reads one static field into a local, and the method returns
 * Unit.INSTANCE whatever the index, so callers get the same result from every instance.
 */
package app.search.callbacks;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class AppErrorHandlerFull implements Function1<Object, Object> {
    public final int index;

    public AppErrorHandlerFull(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = this.index;
        // An argument that is not a Throwable throws ClassCastException here, before any branch
        // runs.
        Throwable error = (Throwable) obj;
        switch (index) {
            case 0:
                int firstMode = MainActivity.DEFAULT_MODE;
                break;
            case 1:
                int secondMode = MainActivity.DEFAULT_MODE;
                break;
            case 2:
                int thirdMode = SearchActivity.SEARCH_MODE;
                break;
            case 3:
                int fourthMode = SelectedActivity.MODE_NONE;
                break;
            case 4:
                int fifthMode = SelectedActivity.MODE_NONE;
                break;
            // Index 5, or any value outside 0 to 4, falls here and reads App.pendingList instead
            // of a mode value.
            default:
                ArrayList arrayList = App.pendingList;
                break;
        }
        return Unit.INSTANCE;
    }
}
