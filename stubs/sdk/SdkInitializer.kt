// Stand-in for the outside SDK's initializer: it keeps the application context for the app
// (app.core.AppContextHolder) and starts no outside service.
package sdk

import android.app.Application
import app.core.AppContextHolder
import app.logging.LogWriter
import logger.LoggerConfig
import tracking.Analytics

object SdkInitializer {
    @JvmStatic
    fun initialize(
        application: Application,
        loggerConfig: LoggerConfig.Builder,
        options: Analytics.Options,
        marker: LogWriter.LogWriterMarker,
        userId: String?
    ) {
        AppContextHolder.context = application
    }
}
