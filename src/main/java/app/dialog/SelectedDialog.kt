package app.dialog

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

/** The Selected screen's selection sheet (the app action dialog over the whole selection). */
class SelectedDialog(private val activity: SelectedActivity) {
    fun show() {
        activity.showSelectedDialog()
    }
}
