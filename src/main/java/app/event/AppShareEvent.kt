package app.event

/** Posted on EventBus once the items being shared are written to the history (Recent tab reloads). */
class AppShareEvent(@JvmField val status: Int)
