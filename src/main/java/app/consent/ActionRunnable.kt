package app.consent

import app.callbacks2.ToggleCallback
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity

/** Runs one of several deferred actions on [target], chosen by [type]. */
class ActionRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as ToggleCallback).onStart()
            15 -> with(target as MainActivity) {
                totalSizeLabel.value.text =
                    resources!!.getString(R.string.text_total_size_items, App.appItems!!.size)
            }
        }
    }
}
