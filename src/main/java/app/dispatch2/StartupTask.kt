package app.dispatch2

import android.content.Context
import app.logging.LogConfig
import app.logging.LogManager
import java.io.File

/**
 * A step of the app's start-up, run on [LogManager.writeExecutor]. Kind 2 turns the app's log on: it keeps the log
 * directory under the app's files in [LogManager.logConfig], goes on writing its newest log file (or starts the
 * first) and drops the oldest beyond the kept count.
 */
class StartupTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) {
            return
        }
        val config = LogConfig()
        config.context = context
        config.logDirectory = File(context.filesDir, "log").path + "/" + config.subDirectory
        LogManager.logConfig = config
        LogManager.sizeBuffer = null
        LogManager.dataBuffer = null
        val newest = File(config.logDirectory!!).listFiles()
            ?.maxByOrNull { LogManager.LogFileUtils.parseFileIndex(it.name) }
        config.currentFile = newest ?: LogManager.LogFileUtils.createLogFile(0)
        LogManager.LogFileUtils.deleteOldFiles(config.maxFileCount)
    }
}
