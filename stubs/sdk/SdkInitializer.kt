// Stand-in for the outside SDK's initializer: it keeps the application context for the app
// (app.core.AppContextHolder), installs the app's CrashHandler, and starts no outside service.
package sdk

import android.app.Application
import app.core.AppContextHolder
import app.logging.CrashHandler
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
        // as app/util2/Utils.initApp does: the app's crash handler (writes the crash through LogWriter),
        // installed once before the previous default handler
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        if (handler !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(handler))
        }
    }
}
