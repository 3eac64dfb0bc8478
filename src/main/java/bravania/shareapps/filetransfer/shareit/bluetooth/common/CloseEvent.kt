package bravania.shareapps.filetransfer.shareit.bluetooth.common

/** Posted to close the app's screens (every registered BaseActivity finishes); [type] names the sender. */
class CloseEvent(@JvmField val type: Int = 0)
