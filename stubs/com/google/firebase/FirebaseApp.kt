// Stand-in for the Firebase SDK's app object, which the app's start-up (app.util2.AppInit.initApp) starts:
// initializeApp keeps one instance for the process and getInstance throws until then. It connects to nothing.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun getInstance(): FirebaseApp = instance ?: throw IllegalStateException("FirebaseApp is not initialized")

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            // Never null here; Firebase returns null when the app's resources hold no options.
            if (instance == null) {
                instance = FirebaseApp(context.applicationContext)
            }
            return instance
        }
    }
}
