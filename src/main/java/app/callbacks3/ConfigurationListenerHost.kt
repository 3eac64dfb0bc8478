/*
 * Declares how callers register and unregister callbacks that receive a Configuration when the
 * configuration changes.
 */
package app.callbacks3

import android.content.res.Configuration
import androidx.core.util.Consumer as Callback

interface ConfigurationListenerHost {
    fun addOnConfigurationChangedListener(listener: Callback<Configuration>)
    fun removeOnConfigurationChangedListener(listener: Callback<Configuration>)
}
