package app.logging

/** Keeps the last steps of the log-file setup, added to the report when mapping the file fails. */
object LogTrace {
    private const val MAX = 20
    private val records = ArrayDeque<String>()

    @JvmStatic
    fun record(message: String) {
        synchronized(records) {
            if (records.size >= MAX) records.removeFirst()
            records.addLast(message)
        }
    }

    @JvmStatic
    val history: String
        get() = synchronized(records) { records.joinToString("\n") }
}
