/*
 * Builds and shows an AlertDialog titled with the device name. Its message lists the file's name,
 * its formatted size and its path on three lines. OK passes the path to the listener, and Cancel
 * only closes. show keeps the dialog so dismiss can close it later.
 */
package fileinfo

import android.app.Activity
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean

/**
 * Shows a file offered by a device: the device name, the file's name, size and path. OK hands the
 * file's path to [listener].
 */
class FileInfoDialog(
    private val activity: Activity,
    private val deviceName: String?,
    private val bean: TransferBean,
    private val listener: SelectionListener?
) {
    fun interface SelectionListener {
        fun onSelected(value: String)
    }

    private var dialog: AlertDialog? = null

    fun show() {
        // For example, a name of a.jpg with a size of 2048 reads "a.jpg", then a size text such as
        // "2.0 kB", then the path.
        val message = StringBuilder()
            .append(bean.name).append('\n')
            .append(Formatter.formatFileSize(activity, bean.size)).append('\n')
            .append(bean.path)
        dialog = AlertDialog.Builder(activity)
            .setTitle(deviceName)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onSelected(bean.path ?: "") }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog!!.show()
    }

    /**
     * Before show has run, dialog is null and this does nothing.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
