package app.core;

import android.content.Context;

/** The application context for code that has none at hand; set when the application starts. */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
