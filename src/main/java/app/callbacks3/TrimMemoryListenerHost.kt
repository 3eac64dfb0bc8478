/*
 * Declares how callers register and unregister callbacks that receive an Int on trim-memory
 * events.
 */
package app.callbacks3

import androidx.core.util.Consumer as Callback

interface TrimMemoryListenerHost {
    fun addOnTrimMemoryListener(listener: Callback<Int>)
    fun removeOnTrimMemoryListener(listener: Callback<Int>)
}
