/*
 * Assembles a report's header and log text each time they are read. Neither getter caches, so
 * every access of logContent reads all the log files again.
 */
package report

import app.logging.LogManager
import java.io.File
import java.nio.ByteBuffer

/**
 * What a log report carries: a header with the user id line and the session token, and the text
 * of the app's log files (empty when logging is off).
 */
class LogPayload(@JvmField val userId: String, @JvmField val token: String) {
    /**
     * Example: userId "42" and token "abc" give two lines, "42" and "Token abc".
     */
    val logHeader: String
        get() = "$userId\nToken $token"

    val logContent: String
        get() {
            val dir = LogManager.logConfig?.logDirectory ?: return ""
            val files = File(dir).listFiles() ?: return ""
            val sb = StringBuilder()
            // Files are read in name order. Directories are skipped, and a file that fails to read
            // is left out.
            for (file in files.sortedBy { it.name }) {
                if (file.isFile) {
                    try {
                        // a log file holds the written size in its first 8 bytes, then the log text (LogWriter)
                        val bytes = file.readBytes()
                        // Files shorter than the 8-byte length field add nothing.
                        if (bytes.size >= 8) {
                            // The length is read big-endian and clamped to the bytes that follow
                            // it. A 20-byte file claiming 50 yields its 12 text bytes, and a
                            // negative claim yields none.
                            val size = ByteBuffer.wrap(bytes).long.coerceIn(0L, bytes.size - 8L).toInt()
                            sb.append(String(bytes, 8, size, Charsets.UTF_8)).append('\n')
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return sb.toString()
        }
}
