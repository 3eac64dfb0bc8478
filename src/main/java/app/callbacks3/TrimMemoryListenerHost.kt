package app.callbacks3

import app.pool.Callback

/**
 * Lets callers register and unregister Int callbacks for trim-memory events.
 */
interface TrimMemoryListenerHost {
    fun addOnTrimMemoryListener(listener: Callback<Int>)
    fun removeOnTrimMemoryListener(listener: Callback<Int>)
}
