/*
 * Static holder of the application context and a main-thread coroutine scope. context stays null
 * until start-up assigns it, and currentContext only returns it.
 */
package app.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The application context for code that has none at hand; set when the application starts. */
public final class AppContextHolder {
    public static Context context;

    /** The app's main-thread coroutine scope, for work started by the app's start-up. */
    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();

    private AppContextHolder() {
    }

    public static Context currentContext() {
        return context;
    }
}
