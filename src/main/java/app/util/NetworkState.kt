/*
 * One shared instance reports whether the active network claims internet capability.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network with internet (the banner asks before it requests an ad). */
class NetworkState private constructor() {

    fun isConnected(context: Context): Boolean {
        // A missing service or no active network (getNetworkCapabilities(null) returns null) gives
        // false instead of throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // NET_CAPABILITY_INTERNET means the network says it offers internet access; it does not
        // mean that access was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        private val instance = NetworkState()

        @JvmStatic
        fun getInstance(): NetworkState = instance
    }
}
