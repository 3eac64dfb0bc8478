package report

import app.logging.LogManager
import java.io.File

/**
 * What a log report carries: a header with the user id line and the session token, and the text
 * of the app's log files (empty when logging is off).
 */
class LogPayload(@JvmField val userId: String, @JvmField val token: String) {
    val logHeader: String
        get() = "$userId\nToken $token"

    val logContent: String
        get() {
            val dir = LogManager.logConfig?.logDirectory ?: return ""
            val files = File(dir).listFiles() ?: return ""
            val sb = StringBuilder()
            for (file in files.sortedBy { it.name }) {
                if (file.isFile) {
                    try {
                        sb.append(file.readText()).append('\n')
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return sb.toString()
        }
}
