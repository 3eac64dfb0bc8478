/*
 * Lazily creates one process-wide holder of the "alpha_gdpr_prefs" SharedPreferences, reached
 * through GdprPrefs.provider.getInstance, which ConsentState uses to persist the consent status.
 */
package app.systembar2

import android.content.Context
import android.content.SharedPreferences

class GdprPrefs {

    lateinit var prefs: SharedPreferences

    companion object {
        val provider = GdprPrefsProvider()

        @Volatile
        var instance: GdprPrefs? = null
    }

    class GdprPrefsProvider {
        /**
         * Double-checked locking: the volatile instance is read once without the lock and again
         * inside synchronized, so threads racing past the first check create only one GdprPrefs;
         * the final !! holds because every path assigns localInstance.
         */
        fun getInstance(context: Context): GdprPrefs {
            var localInstance = instance
            if (localInstance == null) {
                synchronized(this) {

                    localInstance = instance
                    if (localInstance == null) {
                        val applicationContext = context.applicationContext
                        val instance = GdprPrefs()
                        instance.prefs = applicationContext.getSharedPreferences("alpha_gdpr_prefs", Context.MODE_PRIVATE)

                        localInstance = instance
                        GdprPrefs.instance = instance

                    }
                }
            }
            return localInstance!!
        }
    }
}
