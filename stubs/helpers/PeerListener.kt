// Stand-in for the ad SDK's default-settings initializer (writes its default server prefs); nothing here.
package helpers

import android.content.Context

object PeerListener {
    @JvmStatic
    fun initDefaults(context: Context) {
    }
}
