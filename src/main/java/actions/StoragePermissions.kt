package actions

/** Holds the splash screen for the splash-ad callback, which posts the launch step on it. */
class StoragePermissions(@JvmField val target: Any?, @JvmField val kind: Int)
